/*
 * Finds and holds the views of one item card as typed fields. inflate is the only way to build
 * one, since the constructor is private. It inflates the layout, looks up each required child by
 * id, fails on the first missing one, and passes the found views to the constructor in a fixed
 * order. The id array, the casts and the constructor's parameters share that order, so adding,
 * removing or reordering a view means changing all three together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.views.AnimatedImageView;

/**
 * View binding of view_item_card, the item card of the item grids, the shop and the battle pass.
 */
public final class ViewItemCardBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView ivBackground;
    public final AnimatedImageView ivImage;
    public final LinearLayout lorvidorInfo;
    public final ImageView starIcon;
    public final TextView seasonText;
    public final LinearLayout llBattlestarPrice;
    public final TextView tvBattlestarPrice;
    public final TextView tvFree;
    public final LinearLayout llVbucks;
    public final TextView tvPrice;
    public final LinearLayout llPaidBundle;
    public final TextView tvBundlePrice;
    public final TextView tvBanner;
    public final LinearProgressIndicator pbRotationIndicator;

    private ViewItemCardBinding(MaterialCardView root, ImageView ivBackground, AnimatedImageView ivImage,
            LinearLayout lorvidorInfo, ImageView starIcon, TextView seasonText, LinearLayout llBattlestarPrice,
            TextView tvBattlestarPrice, TextView tvFree, LinearLayout llVbucks, TextView tvPrice,
            LinearLayout llPaidBundle, TextView tvBundlePrice, TextView tvBanner,
            LinearProgressIndicator pbRotationIndicator) {
        this.root = root;
        this.ivBackground = ivBackground;
        this.ivImage = ivImage;
        this.lorvidorInfo = lorvidorInfo;
        this.starIcon = starIcon;
        this.seasonText = seasonText;
        this.llBattlestarPrice = llBattlestarPrice;
        this.tvBattlestarPrice = tvBattlestarPrice;
        this.tvFree = tvFree;
        this.llVbucks = llVbucks;
        this.tvPrice = tvPrice;
        this.llPaidBundle = llPaidBundle;
        this.tvBundlePrice = tvBundlePrice;
        this.tvBanner = tvBanner;
        this.pbRotationIndicator = pbRotationIndicator;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ViewItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_item_card, parent, attachToParent);
        // Index i of ids fills views[i], which is cast and passed as constructor parameter i + 1;
        // for example R.id.tv_price sits at index 9 and becomes tvPrice.
        int[] ids = {R.id.iv_background, R.id.iv_image, R.id.ll_lorvidor_info, R.id.iv_star, R.id.tv_season,
                R.id.ll_battlestar_price, R.id.tv_battlestar_price, R.id.tv_free, R.id.ll_vbucks, R.id.tv_price,
                R.id.ll_paid_bundle, R.id.tv_bundle_price, R.id.tv_banner, R.id.pb_rotation_indicator};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches below the inflated view, so the root is not in the id
            // list; it is cast to MaterialCardView on its own.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing view; getResourceName turns the numeric id into its
                // package:type/name form for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the view's class in the layout, or a ClassCastException is thrown
        // here.
        return new ViewItemCardBinding((MaterialCardView) view, (ImageView) views[0], (AnimatedImageView) views[1],
                (LinearLayout) views[2], (ImageView) views[3], (TextView) views[4], (LinearLayout) views[5],
                (TextView) views[6], (TextView) views[7], (LinearLayout) views[8], (TextView) views[9],
                (LinearLayout) views[10], (TextView) views[11], (TextView) views[12],
                (LinearProgressIndicator) views[13]);
    }
}
