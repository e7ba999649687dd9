/*
 * Holds the islands screen's views as the caller passes them; nothing here looks them up or checks
 * them. getRoot returns the root given to the constructor, so the binding can serve as a
 * ViewBinding.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of fragment_islands, the islands screen; kind is 9. */
public final class FragmentIslandsBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View btAskForPromotion;
    public final View etSearchIsland;
    public final View ivSearch;
    public final View llLoading;
    public final View rvIslandList;

    /**
     * kind comes last among the arguments but first among the fields; the view arguments follow
     * the field order.
     */
    public FragmentIslandsBinding(View root, View btAskForPromotion, View etSearchIsland, View ivSearch, View llLoading, View rvIslandList, int kind) {
        this.kind = kind;
        this.root = root;
        this.btAskForPromotion = btAskForPromotion;
        this.etSearchIsland = etSearchIsland;
        this.ivSearch = ivSearch;
        this.llLoading = llLoading;
        this.rvIslandList = rvIslandList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
