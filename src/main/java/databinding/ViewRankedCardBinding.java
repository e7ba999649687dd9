package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;

/**
 * View binding of the layout view_ranked_card, one ranked mode's card: rank icon, name and
 * progress in rankContent, shown once loadingIndicator is hidden. The ranked panel reads the
 * content as statsLayout and the loading indicator as progressIndicator.
 */
public final class ViewRankedCardBinding {
    public final LinearLayout root;
    public final TextView title;
    public final ImageView rankIcon;
    public final TextView rankName;
    public final LinearProgressIndicator rankProgress;
    public final LinearLayout rankContent;
    public final CircularProgressIndicator loadingIndicator;
    public final LinearLayout statsLayout;
    public final CircularProgressIndicator progressIndicator;

    private ViewRankedCardBinding(View root) {
        // The card's root must be a LinearLayout, or this cast throws a ClassCastException.
        this.root = (LinearLayout) root;
        this.title = root.findViewById(R.id.tv_ranked_mode);
        this.rankIcon = root.findViewById(R.id.iv_rank_icon);
        this.rankName = root.findViewById(R.id.tv_rank_name);
        this.rankProgress = root.findViewById(R.id.pb_rank_progress);
        this.rankContent = root.findViewById(R.id.ll_rank_content);
        // The lookups search only this card, so each ranked mode's card gets its own views even
        // when several cards are inflated into one panel.
        this.loadingIndicator = root.findViewById(R.id.pb_rank_loading);
        // statsLayout and progressIndicator are the same objects as rankContent and
        // loadingIndicator, so toggling visibility through either name affects the same view.
        this.statsLayout = rankContent;
        this.progressIndicator = loadingIndicator;
    }

    public View getRoot() {
        return root;
    }

    /** Inflates the card for [parent] without attaching it; the caller adds it. */
    public static ViewRankedCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false makes inflate return the card itself, which the LinearLayout cast
        // needs. The caller must add the card to parent.
        return new ViewRankedCardBinding(inflater.inflate(R.layout.view_ranked_card, parent, false));
    }
}
