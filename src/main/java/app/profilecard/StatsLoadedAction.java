package app.profilecard;

import android.view.View;

import app.account.ui.ActionClickListener;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import io.ktor.utils.io.r0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import collections.ArrayConversions;
import collections.EmptyList;
import collections.ListUtils;
import collections.MapFactory;
import core.UnitResult;
import functions.AsyncResultCallback;
import lambdas.LambdaBase;
import layouts.ViewBindingHolder;
import util.ArrayUtils;
import ranges.NumberRange;
import rows.ProfileCardBinding;

/**
 * Runs when player stats arrive: it binds the four stat rows to the first four stat types and
 * hides the loading view.
 */
public final class StatsLoadedAction extends LambdaBase implements AsyncResultCallback {
    public final ProfileCardFragment fragment;

    public StatsLoadedAction(ProfileCardFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object statsResult, Object json) {
        List rows;
        PlayerStats playerStats = (PlayerStats) statsResult;
        r0_2.h("<anonymous parameter 1>", (JSONObject) json);
        // If there are no overall stats or no ANY-mode entry, nothing changes and the loading view
        // stays visible.
        PlayerStats.SeasonStats total = playerStats != null ? playerStats.getTotal() : null;
        if (total != null) {
            Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> gamemodeStats = total.getGamemodeStats();
            PlayerStats.GamemodeStats anyModeStats = gamemodeStats != null ? gamemodeStats.get(PlayerStats.Gamemode.ANY) : null;
            if (anyModeStats != null) {
                fragment.stats = anyModeStats;
                ProfileCardBinding[] gameStatMapping = new ProfileCardBinding[4];
                ViewBindingHolder binding = fragment.binding;
                if (binding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                gameStatMapping[0] = binding.statRow1;
                gameStatMapping[1] = binding.statRow2;
                gameStatMapping[2] = binding.statRow3;
                gameStatMapping[3] = binding.statRow4;
                rows = ArrayUtils.listOf(gameStatMapping);
                ProfileStatType[] values = ProfileStatType.values();
                // The range 0..3 picks stat types 0 to 3, one for each of the four rows, so it
                // must grow with the row count.
                NumberRange range = new NumberRange(0, 3, 1);
                r0_2.h("<this>", values);
                // Zipping stops at the shorter list, and the linked map keeps row order so that
                // row 1 stays first on screen.
                fragment.statRows = MapFactory.toLinkedMap(MapFactory.toMap(ListUtils.zip(rows, range.isEmpty() ? EmptyList.INSTANCE : ArrayConversions.asList(ArrayConversions.copyOfRange(0, range.last + 1, values)))));
                // stats and statRows must both be set before this call, because row binding reads
                // them.
                fragment.updateStatTexts();
                Iterator it = rows.iterator();
                while (it.hasNext()) {
                    ProfileCardBinding row = (ProfileCardBinding) it.next();
                    // Action 5 of ActionClickListener lets a row's stat be changed.
                    row.root.setOnClickListener(new ActionClickListener(fragment, 5, row));
                }
                ViewBindingHolder loadedBinding = fragment.binding;
                if (loadedBinding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View view = loadedBinding.llLoading;
                r0_2.g("binding.llLoading", view);
                view.setVisibility(View.GONE);
                // False marks this as an automatic display after loading, not one the user asked
                // for.
                fragment.showSkinChangeTip(false);
                return UnitResult.INSTANCE;
            }
        }
        return UnitResult.INSTANCE;
    }
}
