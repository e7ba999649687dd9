/*
 * Binds one stat row of a DynamicAdapter list. The row's name comes from the stat type's label
 * function, called with the fragment's Resources. The row's value comes from the stat type's value
 * function, called with the fragment's AccountStore and current game-mode stats. Both
 * fragment.epicManager and fragment.stats must be set before any row binds; StatsLoadedAction sets
 * stats once loading succeeds.
 */
package app.profilecard;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.preview.DynamicAdapter;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Intrinsics;

import account.auth.AccountStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatRowBinder extends Lambda implements Function4 {
    public final ProfileCardFragment fragment;

    public StatRowBinder(ProfileCardFragment fragment) {
        super(4);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object adapter, Object itemView, Object position, Object stat) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) adapter;
        View view = (View) itemView;
        ProfileStatType profileStatType = (ProfileStatType) stat;
        Intrinsics.checkNotNullParameter(rarityAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(profileStatType, "stat");
        // Each row is sized to its text and does not keep the height of a recycled view.
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView textView = (TextView) view.findViewById(R.id.tv_stat_name);
        Function1 getString = profileStatType.getGetString();
        Resources resources = fragment.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        textView.setText((CharSequence) getString.invoke(resources));
        TextView valueView = (TextView) view.findViewById(R.id.tv_stat_value);
        Function2 getValue = profileStatType.getGetValue();
        AccountStore accountStore = fragment.epicManager;
        // A missing AccountStore or stats object throws an uninitialized-property error here
        // instead of producing a blank row.
        if (accountStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epicManager");
            throw null;
        }
        PlayerStats.GamemodeStats gamemodeStats = fragment.stats;
        if (gamemodeStats == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stats");
            throw null;
        }
        Object value = getValue.invoke(accountStore, gamemodeStats);
        // When the value function returns null, the row shows "-" instead of "null".
        if (value == null) {
            value = "-";
        }
        valueView.setText(value.toString());
        return Unit.INSTANCE;
    }
}
