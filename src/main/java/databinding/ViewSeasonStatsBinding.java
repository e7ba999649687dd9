/*
 * Holds one season's card: the card root, the lorvidorType image, the level and total-wins rows
 * with their texts, the season text and a level progress bar.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of the layout view_season_stats, one season's card. */
public final class ViewSeasonStatsBinding {
    public final MaterialCardView root;
    public final ImageView lorvidorType;
    public final LinearLayout levelStats;
    /**
     * statsRoot is a LinearLayout inside the card, separate from root, which is the card itself.
     */
    public final LinearLayout statsRoot;
    public final LinearLayout totalWins;
    public final LinearProgressIndicator levelProgress;
    public final TextView levelText;
    public final TextView seasonText;
    public final TextView totalWinsText;

    /**
     * Only stores the nine views passed in; the caller finds them in the inflated layout, and
     * nothing here checks them for null.
     */
    public ViewSeasonStatsBinding(MaterialCardView root, ImageView lorvidorType, LinearLayout levelStats,
            LinearLayout statsRoot, LinearLayout totalWins, LinearProgressIndicator levelProgress,
            TextView levelText, TextView seasonText, TextView totalWinsText) {
        this.root = root;
        this.lorvidorType = lorvidorType;
        this.levelStats = levelStats;
        this.statsRoot = statsRoot;
        this.totalWins = totalWins;
        this.levelProgress = levelProgress;
        this.levelText = levelText;
        this.seasonText = seasonText;
        this.totalWinsText = totalWinsText;
    }
}
