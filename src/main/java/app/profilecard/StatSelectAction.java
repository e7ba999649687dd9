package app.profilecard;

import android.app.Dialog;
import android.view.View;

import app.ui.preview.DynamicAdapter;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import rows.ProfileCardBinding;

import io.ktor.utils.io.r0_2;

import java.util.Iterator;
import java.util.LinkedHashMap;

import collections.MapConversions;
import tuples.KeyValuePair;
import core.UnitResult;
import functions.ItemCallback;
import lambdas.LambdaBase;

/**
 * Handles picking a stat for one row, swapping it with any row that already shows that stat so no
 * stat appears twice.
 */
public final class StatSelectAction extends LambdaBase implements ItemCallback {
    public final Dialog dialog;
    public final ProfileCardFragment fragment;
    public final ProfileCardBinding statRow;

    public StatSelectAction(ProfileCardFragment profileCardFragment, ProfileCardBinding profileCardBinding, Dialog dialog) {
        super(3);
        this.fragment = profileCardFragment;
        this.statRow = profileCardBinding;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object adapter, Object view, Object selected) {
        Object found;
        ProfileStatType profileStatType = (ProfileStatType) selected;
        r0_2.h("<anonymous parameter 0>", (DynamicAdapter) adapter);
        r0_2.h("<anonymous parameter 1>", (View) view);
        r0_2.h("stat", profileStatType);
        ProfileCardFragment profileCardFragment = this.fragment;
        Iterator it = MapConversions.toPairs(profileCardFragment.statRows).iterator();
        // Find the row that currently shows the chosen stat
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            if (((KeyValuePair) next).second == profileStatType) {
                found = next;
                break;
            }
        }
        KeyValuePair keyValuePair = (KeyValuePair) found;
        ProfileCardBinding otherRow = keyValuePair != null ? (ProfileCardBinding) keyValuePair.first : null;
        ProfileCardBinding statRow = this.statRow;
        // If another row holds the chosen stat, it takes this row's current stat. When the chosen
        // row is this one, the put below restores it.
        if (otherRow != null) {
            LinkedHashMap statRows = profileCardFragment.statRows;
            Object currentStat = statRows.get(statRow);
            // This row must already have an entry in statRows, which StatsLoadedAction creates.
            r0_2.e(currentStat);
            statRows.put(otherRow, currentStat);
        }
        profileCardFragment.statRows.put(statRow, profileStatType);
        profileCardFragment.updateStatTexts();
        // The dialog closes only after the texts have been refreshed.
        this.dialog.dismiss();
        return UnitResult.INSTANCE;
    }
}
