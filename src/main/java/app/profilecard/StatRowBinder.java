package app.profilecard;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.ui.preview.DynamicAdapter;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import io.ktor.utils.io.r0_2;

import account.auth.AccountStore;

import core.UnitResult;
import functions.AsyncResultCallback;
import functions.Predicate2;
import functions.QuadCallback;
import lambdas.LambdaBase;

/**
 * Binds one row of the stat list: it shows the stat's label and its value computed for the current
 * account and stats.
 */
public final class StatRowBinder extends LambdaBase implements QuadCallback {
    public final ProfileCardFragment fragment;

    public StatRowBinder(ProfileCardFragment profileCardFragment) {
        super(4);
        this.fragment = profileCardFragment;
    }

    @Override
    public final Object invoke(Object adapter, Object itemView, Object position, Object stat) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) adapter;
        View view = (View) itemView;
        ((Number) position).intValue();
        ProfileStatType profileStatType = (ProfileStatType) stat;
        r0_2.h("<anonymous parameter 0>", rarityAdapter);
        r0_2.h("view", view);
        r0_2.h("stat", profileStatType);
        // -2 is WRAP_CONTENT, so each row is sized to its text and does not keep the height of a
        // recycled view.
        view.getLayoutParams().height = -2;
        TextView textView = (TextView) view.findViewById(R.id.tv_stat_name);
        Predicate2 getString = profileStatType.getGetString();
        ProfileCardFragment profileCardFragment = this.fragment;
        Resources resources = profileCardFragment.getResources();
        r0_2.g("resources", resources);
        textView.setText((CharSequence) getString.invoke(resources));
        TextView valueView = (TextView) view.findViewById(R.id.tv_stat_value);
        AsyncResultCallback getValue = profileStatType.getGetValue();
        AccountStore accountStore = profileCardFragment.epicManager;
        // The account store and stats must both be set before any row is bound; otherwise this
        // throws.
        if (accountStore == null) {
            r0_2.d0("epicManager");
            throw null;
        }
        PlayerStats.GamemodeStats gamemodeStats = profileCardFragment.stats;
        if (gamemodeStats == null) {
            r0_2.d0("stats");
            throw null;
        }
        Object value = getValue.invoke(accountStore, gamemodeStats);
        if (value == null) {
            // A formatter that returns null is displayed as "-" instead of the text "null".
            value = "-";
        }
        valueView.setText(value.toString());
        return UnitResult.INSTANCE;
    }
}
