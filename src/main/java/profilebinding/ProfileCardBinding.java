package profilebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import layouts.ViewBindingHolder;

/** The profile card's view binding (see {@link ViewBindingHolder}) as the fragment builds it. */
public final class ProfileCardBinding extends ViewBindingHolder {
    public ProfileCardBinding(ConstraintLayout root, MaterialCardView cvProfileCard, ImageView ivDownload,
            ImageView ivHelp, ImageView ivShare, ShapeableImageView ivSkin, rows.ProfileCardBinding layoutStat1,
            rows.ProfileCardBinding layoutStat2, rows.ProfileCardBinding layoutStat3, rows.ProfileCardBinding layoutStat4,
            LinearLayout llActions, LinearLayout llLoading, LinearLayout llStats, TextView tvAccountLevel,
            TextView tvDisplayName, View viewMarginTop) {
        super(root, cvProfileCard, ivDownload, ivHelp, ivShare, ivSkin, layoutStat1, layoutStat2, layoutStat3,
                layoutStat4, llActions, llLoading, llStats, tvAccountLevel, tvDisplayName, viewMarginTop);
    }
}
