/*
 * Holds a profile card's views: the card, the skin image, name and account level, four stat rows
 * each bound as LayoutProfileCardStatBinding, the action icons, and the loading and stats
 * containers. The constructor only stores what the caller passes, with no lookup or null check.
 * The alias fields are set from the same arguments, so each always refers to the same object as
 * its counterpart.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the layout fragment_profile_card. The stat rows are also read as statRow1 to
 * statRow4, the skin image as profileImage.
 */
public final class FragmentProfileCardBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cvProfileCard;
    public final ImageView ivDownload;
    public final ImageView ivHelp;
    public final ImageView ivShare;
    public final ShapeableImageView ivSkin;
    /**
     * Each stat row is its own LayoutProfileCardStatBinding, so the caller must build all four
     * before it can construct this binding.
     */
    public final LayoutProfileCardStatBinding layoutStat1;
    public final LayoutProfileCardStatBinding layoutStat2;
    public final LayoutProfileCardStatBinding layoutStat3;
    public final LayoutProfileCardStatBinding layoutStat4;
    public final LinearLayout llActions;
    public final LinearLayout llLoading;
    public final LinearLayout llStats;
    public final TextView tvAccountLevel;
    public final TextView tvDisplayName;
    public final View viewMarginTop;
    /**
     * The aliases are assigned from the same constructor arguments and never separately, so
     * statRow1 to statRow4 always equal layoutStat1 to layoutStat4 and profileImage always equals
     * ivSkin.
     */
    public final LayoutProfileCardStatBinding statRow1;
    public final LayoutProfileCardStatBinding statRow2;
    public final LayoutProfileCardStatBinding statRow3;
    public final LayoutProfileCardStatBinding statRow4;
    public final ShapeableImageView profileImage;

    /**
     * The sixteen arguments are stored in the order given. Swapping two of the same type, such as
     * two stat rows or ivDownload and ivHelp, compiles but binds the wrong view.
     */
    public FragmentProfileCardBinding(ConstraintLayout root, MaterialCardView cvProfileCard, ImageView ivDownload,
            ImageView ivHelp, ImageView ivShare, ShapeableImageView ivSkin, LayoutProfileCardStatBinding layoutStat1,
            LayoutProfileCardStatBinding layoutStat2, LayoutProfileCardStatBinding layoutStat3, LayoutProfileCardStatBinding layoutStat4,
            LinearLayout llActions, LinearLayout llLoading, LinearLayout llStats, TextView tvAccountLevel,
            TextView tvDisplayName, View viewMarginTop) {
        this.root = root;
        this.cvProfileCard = cvProfileCard;
        this.ivDownload = ivDownload;
        this.ivHelp = ivHelp;
        this.ivShare = ivShare;
        this.ivSkin = ivSkin;
        this.layoutStat1 = layoutStat1;
        this.layoutStat2 = layoutStat2;
        this.layoutStat3 = layoutStat3;
        this.layoutStat4 = layoutStat4;
        this.llActions = llActions;
        this.llLoading = llLoading;
        this.llStats = llStats;
        this.tvAccountLevel = tvAccountLevel;
        this.tvDisplayName = tvDisplayName;
        this.viewMarginTop = viewMarginTop;
        this.statRow1 = layoutStat1;
        this.statRow2 = layoutStat2;
        this.statRow3 = layoutStat3;
        this.statRow4 = layoutStat4;
        this.profileImage = ivSkin;
    }
}
