/*
 * Holds one tournament card's views (the poster, the begins-in text, the region and two name
 * lines) and exposes the card as the ViewBinding root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of view_tournament, one tournament card. */
public final class ViewTournamentBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView ivPoster;
    public final TextView tvBeginsIn;
    public final TextView tvPrimaryName;
    public final TextView tvRegion;
    public final TextView tvSecondaryName;
    /**
     * kind is stored as given; nothing in this class reads it.
     */
    public final int kind;

    public ViewTournamentBinding(MaterialCardView root, ImageView ivPoster, TextView tvBeginsIn, TextView tvPrimaryName, TextView tvRegion, TextView tvSecondaryName, int kind) {
        this.root = root;
        this.ivPoster = ivPoster;
        this.tvBeginsIn = tvBeginsIn;
        this.tvPrimaryName = tvPrimaryName;
        this.tvRegion = tvRegion;
        this.tvSecondaryName = tvSecondaryName;
        this.kind = kind;
    }

    /**
     * Returns the card itself, so adding the root to a parent adds the whole tournament card with
     * all its child views.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final MaterialCardView getRoot() {
        return this.root;
    }
}
