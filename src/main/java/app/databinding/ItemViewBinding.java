/*
 * Holds the views of the item detail screen as typed fields, so screen code reads them directly
 * instead of looking each one up. Every field is final and is set once from its matching
 * constructor parameter. The binding does no inflation, lookup or check itself, so whoever builds
 * it must pass views that belong to one inflated layout. getRoot hands back the scroll view
 * received first, which is the view to attach as the screen's content.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of activity_item_view, the item detail screen. The fields are named after the
 * layout's ids.
 */
public final class ItemViewBinding implements ViewBinding {
    /**
     * The outermost view; getRoot returns it typed as NestedScrollView rather than a plain View,
     * so callers need no cast.
     */
    public final NestedScrollView root;
    /**
     * The fields are grouped by view kind (card, frame, images, linear layouts, recycler views,
     * toolbar, text views), and the constructor's parameters follow the same grouping and order.
     */
    public final MaterialCardView cvItemAttributes;
    public final FrameLayout flImage;
    public final ShapeableImageView ivBackground;
    public final ImageView ivLorvidorType;
    public final ImageView ivNotifications;
    public final ImageView ivOwned;
    public final LinearLayout llLorvidorInfo;
    public final LinearLayout llContent;
    public final LinearLayout llGranted;
    public final LinearLayout llLastShopAppearance;
    public final LinearLayout llLoading;
    public final LinearLayout llPaidBundle;
    public final LinearLayout llPrice;
    public final LinearLayout llReleaseSeason;
    public final LinearLayout llSet;
    public final LinearLayout llTopRightBanner;
    /**
     * The recycler views are bare references: this binding sets no adapter or layout manager on
     * them.
     */
    public final RecyclerView rvBundlePlatforms;
    public final RecyclerView rvGrantedItems;
    public final RecyclerView rvIndicator;
    public final RecyclerView rvItemAttributes;
    public final RecyclerView rvItemLastShopAppearances;
    public final RecyclerView rvItemPreview;
    public final RecyclerView rvSetItems;
    public final Toolbar tbBack;
    public final TextView tvLorvidorSeason;
    public final TextView tvLorvidorTier;
    public final TextView tvItemDescription;
    public final TextView tvItemName;
    public final TextView tvItemPrice;
    public final TextView tvItemRarity;
    public final TextView tvItemType;
    public final TextView tvPaidBundlePrice;
    public final TextView tvReleaseSeason;
    public final TextView tvSetName;

    /**
     * Takes 35 views, the root first, and stores each unchanged with no null check, so a missing
     * view shows up only when its field is used. Many neighbouring parameters share a type, for
     * example ten TextViews and ten LinearLayouts, so two swapped arguments still compile and
     * silently bind the wrong view.
     */
    public ItemViewBinding(NestedScrollView root, MaterialCardView cvItemAttributes, FrameLayout flImage,
            ShapeableImageView ivBackground, ImageView ivLorvidorType, ImageView ivNotifications, ImageView ivOwned,
            LinearLayout llLorvidorInfo, LinearLayout llContent, LinearLayout llGranted,
            LinearLayout llLastShopAppearance, LinearLayout llLoading, LinearLayout llPaidBundle, LinearLayout llPrice,
            LinearLayout llReleaseSeason, LinearLayout llSet, LinearLayout llTopRightBanner,
            RecyclerView rvBundlePlatforms, RecyclerView rvGrantedItems, RecyclerView rvIndicator,
            RecyclerView rvItemAttributes, RecyclerView rvItemLastShopAppearances, RecyclerView rvItemPreview,
            RecyclerView rvSetItems, Toolbar tbBack, TextView tvLorvidorSeason, TextView tvLorvidorTier,
            TextView tvItemDescription, TextView tvItemName, TextView tvItemPrice, TextView tvItemRarity,
            TextView tvItemType, TextView tvPaidBundlePrice, TextView tvReleaseSeason, TextView tvSetName) {
        this.root = root;
        this.cvItemAttributes = cvItemAttributes;
        this.flImage = flImage;
        this.ivBackground = ivBackground;
        this.ivLorvidorType = ivLorvidorType;
        this.ivNotifications = ivNotifications;
        this.ivOwned = ivOwned;
        this.llLorvidorInfo = llLorvidorInfo;
        this.llContent = llContent;
        this.llGranted = llGranted;
        this.llLastShopAppearance = llLastShopAppearance;
        this.llLoading = llLoading;
        this.llPaidBundle = llPaidBundle;
        this.llPrice = llPrice;
        this.llReleaseSeason = llReleaseSeason;
        this.llSet = llSet;
        this.llTopRightBanner = llTopRightBanner;
        this.rvBundlePlatforms = rvBundlePlatforms;
        this.rvGrantedItems = rvGrantedItems;
        this.rvIndicator = rvIndicator;
        this.rvItemAttributes = rvItemAttributes;
        this.rvItemLastShopAppearances = rvItemLastShopAppearances;
        this.rvItemPreview = rvItemPreview;
        this.rvSetItems = rvSetItems;
        this.tbBack = tbBack;
        this.tvLorvidorSeason = tvLorvidorSeason;
        this.tvLorvidorTier = tvLorvidorTier;
        this.tvItemDescription = tvItemDescription;
        this.tvItemName = tvItemName;
        this.tvItemPrice = tvItemPrice;
        this.tvItemRarity = tvItemRarity;
        this.tvItemType = tvItemType;
        this.tvPaidBundlePrice = tvPaidBundlePrice;
        this.tvReleaseSeason = tvReleaseSeason;
        this.tvSetName = tvSetName;
    }

    /**
     * The override narrows the return type to NestedScrollView while still satisfying ViewBinding.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
