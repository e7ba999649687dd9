/*
 * Applies a stat chosen in the stat picker dialog to one card row, and swaps stats so that no two
 * rows show the same one. The fragment's statRows map ties each row binding to the ProfileStatType
 * it shows. This action edits that map, asks the fragment to redraw the row texts, and closes the
 * dialog.
 */
package app.profilecard;

import android.app.Dialog;
import android.view.View;

import app.ui.preview.DynamicAdapter;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import databinding.LayoutProfileCardStatBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;

import tuples.KeyValuePairs;
import tuples.KeyValuePair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StatSelectAction extends Lambda implements Function3 {
    public final Dialog dialog;
    public final ProfileCardFragment fragment;
    /**
     * The row whose picker was opened; it receives the chosen stat.
     */
    public final LayoutProfileCardStatBinding statRow;

    public StatSelectAction(ProfileCardFragment fragment, LayoutProfileCardStatBinding statRow, Dialog dialog) {
        super(3);
        this.fragment = fragment;
        this.statRow = statRow;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object adapter, Object view, Object selected) {
        Object found;
        ProfileStatType profileStatType = (ProfileStatType) selected;
        Intrinsics.checkNotNullParameter((DynamicAdapter) adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter((View) view, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(profileStatType, "stat");
        Iterator it = KeyValuePairs.toPairs(fragment.statRows).iterator();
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
        LayoutProfileCardStatBinding otherRow = keyValuePair != null ? (LayoutProfileCardStatBinding) keyValuePair.first : null;
        // Swap example: row A shows Kills and row B shows Matches. Picking Matches for A gives B
        // Kills and gives A Matches. If A already shows the chosen stat, A finds itself and gets
        // its own value back, so nothing changes.
        if (otherRow != null) {
            LinkedHashMap statRows = fragment.statRows;
            Object currentStat = statRows.get(statRow);
            // statRow must already have an entry in the map; a row with no stat throws here.
            Intrinsics.checkNotNull(currentStat);
            statRows.put(otherRow, currentStat);
        }
        // Replacing the values of existing keys keeps the LinkedHashMap's insertion order, so the
        // rows stay in the same order.
        fragment.statRows.put(statRow, profileStatType);
        fragment.updateStatTexts();
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
