package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welbelix.standartstats.R;

import rank.ModeCardView;

/**
 * The ranked mode card (see {@link ModeCardView}) as the ranked panel reads it: its content as
 * statsLayout, its loading indicator as progressIndicator.
 */
public final class BundleBinding extends ModeCardView {
    public final LinearLayout statsLayout;
    public final CircularProgressIndicator progressIndicator;

    private BundleBinding(View root) {
        super(root);
        this.statsLayout = rankContent;
        this.progressIndicator = loadingIndicator;
    }

    public View getRoot() {
        return root;
    }

    /** Inflates the card for [parent] without attaching it; the caller adds it. */
    public static BundleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new BundleBinding(inflater.inflate(R.layout.view_ranked_card, parent, false));
    }
}
