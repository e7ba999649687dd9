package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by the small two-view rows: variant 5 is view_lorvidor_level_lock
 * (iv_unlocked, tv_page), 6 view_big_item_image (iv_download, iv_image), 7 view_shop_appearance
 * (tv_item_last_shop_appearance, tv_item_shop_appearance_span) and 8 view_style_variant (iv_image,
 * iv_image_outline).
 */
public final class TwoViewRowBinding implements ViewBinding {
    public final ViewGroup root;
    public final View primaryView;
    public final View secondaryView;
    public final int variant;

    /**
     * primaryView and secondaryView follow the order of each id pair in the class comment; for
     * example, variant 6 gives iv_download then iv_image. Both are typed View, so callers cast
     * them by variant.
     */
    public TwoViewRowBinding(ViewGroup root, View primaryView, View secondaryView, int variant) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.variant = variant;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
