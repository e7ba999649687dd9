/*
 * Runs when player stats arrive and sets up the profile card's stat section. It takes the ANY
 * entry of the total season stats, stores it on the fragment, and assigns the first four
 * ProfileStatType values to the four stat rows in order. It then draws the rows, attaches a click
 * listener to each, hides the loading view and calls showSkinChangeTip(false). If the stats, their
 * total or the ANY entry is missing, it returns without changing anything, so the loading view
 * stays visible.
 */
package app.profilecard;

import android.view.View;

import app.account.ui.ActionClickListener;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import tuples.KeyValuePairs;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import databinding.FragmentProfileCardBinding;
import kotlin.ranges.IntRange;
import databinding.LayoutProfileCardStatBinding;

public final class StatsLoadedAction extends Lambda implements Function2 {
    public final ProfileCardFragment fragment;

    public StatsLoadedAction(ProfileCardFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object statsResult, Object json) {
        List rows;
        PlayerStats playerStats = (PlayerStats) statsResult;
        // The JSON argument only has to be non-null; only the parsed PlayerStats is used.
        Intrinsics.checkNotNullParameter((JSONObject) json, "<anonymous parameter 1>");
        PlayerStats.SeasonStats total = playerStats != null ? playerStats.getTotal() : null;
        if (total != null) {
            Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> gamemodeStats = total.getGamemodeStats();
            PlayerStats.GamemodeStats anyModeStats = gamemodeStats != null ? gamemodeStats.get(PlayerStats.Gamemode.ANY) : null;
            if (anyModeStats != null) {
                // Stored first because StatRowBinder reads fragment.stats whenever it binds a row.
                fragment.stats = anyModeStats;
                LayoutProfileCardStatBinding[] gameStatMapping = new LayoutProfileCardStatBinding[4];
                FragmentProfileCardBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                gameStatMapping[0] = binding.statRow1;
                gameStatMapping[1] = binding.statRow2;
                gameStatMapping[2] = binding.statRow3;
                gameStatMapping[3] = binding.statRow4;
                // The array order fixes the row order, from statRow1 to statRow4.
                rows = ArraysKt.asList(gameStatMapping);
                ProfileStatType[] values = ProfileStatType.values();
                IntRange range = new IntRange(0, 3);
                Intrinsics.checkNotNullParameter(values, "<this>");
                // zip pairs rows and types by index, so statRow1 gets values[0] and so on up to
                // statRow4 with values[3]. The range 0..3 copies indices 0 to 3, which needs at
                // least four values. The LinkedHashMap keeps the rows in order, and
                // StatSelectAction edits it later.
                fragment.statRows = new LinkedHashMap(KeyValuePairs.toMap(KeyValuePairs.zip(rows, range.isEmpty() ? CollectionsKt.emptyList() : ArraysKt.asList(ArraysKt.copyOfRange(values, 0, range.getLast() + 1)))));
                fragment.updateStatTexts();
                Iterator it = rows.iterator();
                while (it.hasNext()) {
                    LayoutProfileCardStatBinding row = (LayoutProfileCardStatBinding) it.next();
                    row.root.setOnClickListener(new ActionClickListener(fragment, 5, row));
                }
                FragmentProfileCardBinding loadedBinding = fragment.binding;
                if (loadedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = loadedBinding.llLoading;
                Intrinsics.checkNotNullExpressionValue(view, "binding.llLoading");
                // The loading view is hidden only on this success path.
                view.setVisibility(View.GONE);
                fragment.showSkinChangeTip(false);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
