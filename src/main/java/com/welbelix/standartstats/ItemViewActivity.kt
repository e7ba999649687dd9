/*
 * Shows one item's detail screen. onCreate inflates the layout, gathers every required child view
 * into an ItemViewBinding and sets its root as content. It then wires the toolbar, back handling
 * and permission launchers, shows the loading panel and starts an items cache load whose result
 * goes to ResponseHandler kind 0. onFinish stops video playback in the attached preview rows
 * before closing the activity.
 */
package com.welbelix.standartstats

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemViewBinding
import imaging.PermissionCallback
import app.misc.ImageSaver
import backpress.BackPressedHandler
import permission.NotificationPermissionCallback
import app.ui.preview.ItemPreviewAdapter
import app.ui.preview.VariantSelection
import app.response.ItemViewClickListener
import app.response.ResponseHandler

class ItemViewActivity: AppCompatActivity() {

    /**
     * Built by hand in onCreate from the views found by requireChild, and assigned before
     * setContentView reads binding.root.
     */
    lateinit var binding: ItemViewBinding
    /**
     * onCreate assigns none of item, grantedItems or setItems; reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var item: FortniteItem
    lateinit var grantedItems: List<FortniteItem>
    lateinit var setItems: ArrayList<FortniteItem>
    /** YouTube ids of the granted items' showcase videos, shown after their style videos. */
    @JvmField val previewItems = ArrayList<String>()
    /**
     * Not assigned in onCreate; while it is null, onFinish skips the playback stop and only
     * finishes.
     */
    @JvmField var previewsAdapter: ItemPreviewAdapter? = null
    /**
     * Registered only on API 33 and above, so it stays null on older versions.
     */
    @JvmField var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied
        // before it becomes the whole content view.
        val layoutInflated = layoutInflater.inflate( R.layout.activity_item_view, null, false )

        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any of these ids aborts onCreate before any content is set.
        val cvItemAttributes: MaterialCardView = requireChild(layoutInflated, R.id.cv_item_attributes)
        val flImage: FrameLayout = requireChild(layoutInflated, R.id.fl_image)
        val ivBackground: ShapeableImageView = requireChild(layoutInflated, R.id.iv_background)
        val ivLorvidorType: ImageView = requireChild(layoutInflated, R.id.iv_lorvidor_type)
        val ivNotifications: ImageView = requireChild(layoutInflated, R.id.iv_notifications)
        val ivOwned: ImageView = requireChild(layoutInflated, R.id.iv_owned)
        val llLorvidorInfo: LinearLayout = requireChild(layoutInflated, R.id.ll_lorvidor_info)
        val llContent: LinearLayout = requireChild(layoutInflated, R.id.ll_content)
        val llGranted: LinearLayout = requireChild(layoutInflated, R.id.ll_granted)
        val llLastShopAppearance: LinearLayout = requireChild(layoutInflated, R.id.ll_last_shop_appearance)
        val llLoading: LinearLayout = requireChild(layoutInflated, R.id.ll_loading)
        val llPaidBundle: LinearLayout = requireChild(layoutInflated, R.id.ll_paid_bundle)
        val llPrice: LinearLayout = requireChild(layoutInflated, R.id.ll_price)
        val llReleaseSeason: LinearLayout = requireChild(layoutInflated, R.id.ll_release_season)
        val llSet: LinearLayout = requireChild(layoutInflated, R.id.ll_set)
        val llTopRightBanner: LinearLayout = requireChild(layoutInflated, R.id.ll_top_right_banner)
        val rvBundlePlatforms: RecyclerView = requireChild(layoutInflated, R.id.rv_bundle_platforms)
        val rvGrantedItems: RecyclerView = requireChild(layoutInflated, R.id.rv_granted_items)
        val rvIndicator: RecyclerView = requireChild(layoutInflated, R.id.rv_indicator)
        val rvItemAttributes: RecyclerView = requireChild(layoutInflated, R.id.rv_item_attributes)
        val rvItemLastShopAppearances: RecyclerView = requireChild(layoutInflated, R.id.rv_item_last_shop_appearances)
        val rvItemPreview: RecyclerView = requireChild(layoutInflated, R.id.rv_item_preview)
        val rvSetItems: RecyclerView = requireChild(layoutInflated, R.id.rv_set_items)
        val tbBack: Toolbar = requireChild(layoutInflated, R.id.tb_back)
        val tvLorvidorSeason: TextView = requireChild(layoutInflated, R.id.tv_lorvidor_season)
        val tvLorvidorTier: TextView = requireChild(layoutInflated, R.id.tv_lorvidor_tier)
        val tvItemDescription: TextView = requireChild(layoutInflated, R.id.tv_item_description)
        val tvItemName: TextView = requireChild(layoutInflated, R.id.tv_item_name)
        val tvItemPrice: TextView = requireChild(layoutInflated, R.id.tv_item_price)
        val tvItemRarity: TextView = requireChild(layoutInflated, R.id.tv_item_rarity)
        val tvItemType: TextView = requireChild(layoutInflated, R.id.tv_item_type)
        val tvPaidBundlePrice: TextView = requireChild(layoutInflated, R.id.tv_paid_bundle_price)
        val tvReleaseSeason: TextView = requireChild(layoutInflated, R.id.tv_release_season)
        val tvSetName: TextView = requireChild(layoutInflated, R.id.tv_set_name)

        // Arguments are positional and must follow the constructor's parameter order; the root
        // cast throws ClassCastException unless the layout's top view is a NestedScrollView.
        binding = ItemViewBinding(
            layoutInflated as NestedScrollView,
            cvItemAttributes,
            flImage,
            ivBackground,
            ivLorvidorType,
            ivNotifications,
            ivOwned,
            llLorvidorInfo,
            llContent,
            llGranted,
            llLastShopAppearance,
            llLoading,
            llPaidBundle,
            llPrice,
            llReleaseSeason,
            llSet,
            llTopRightBanner,
            rvBundlePlatforms,
            rvGrantedItems,
            rvIndicator,
            rvItemAttributes,
            rvItemLastShopAppearances,
            rvItemPreview,
            rvSetItems,
            tbBack,
            tvLorvidorSeason,
            tvLorvidorTier,
            tvItemDescription,
            tvItemName,
            tvItemPrice,
            tvItemRarity,
            tvItemType,
            tvPaidBundlePrice,
            tvReleaseSeason,
            tvSetName,
        )

        setContentView(binding.root)

        setSupportActionBar(binding.tbBack)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // Set after setSupportActionBar, so it replaces the navigation listener the action bar
        // installed and up clicks go to ItemViewClickListener instead.
        binding.tbBack.setNavigationOnClickListener( ItemViewClickListener(this, 0) )

        // Tied to this activity's lifecycle, so the callback is active only while started and is
        // removed automatically on destroy.
        onBackPressedDispatcher.addCallback( this, BackPressedHandler(this, 2))
        // Result launchers must be registered before the activity is started, which is why both
        // are created here in onCreate.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            notificationPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                NotificationPermissionCallback(24)
            )
        }
        // Stored on ImageSaver rather than on this activity, so each new ItemViewActivity created
        // with legacy storage replaces the launcher held there.
        if (ImageSaver.isLegacyStorage) {
            ImageSaver.callback = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                PermissionCallback(4, this)
            )
        }

        binding.llLoading.setVisibility( View.VISIBLE )
        binding.llContent.setVisibility( View.GONE)
        // No reference is kept; the result arrives through ResponseHandler kind 0.
        CacheManager( this, CacheManager.CacheType.ITEMS_CACHE, ResponseHandler(0, this) )
    }

    // Finds a required child of the inflated layout or fails with the missing view's resource name
    private fun <T : View> requireChild(root: View, id: Int): T {
        // The cast to T is unchecked because T is erased, so a view of the wrong type passes here
        // and fails with ClassCastException at the caller's typed assignment.
        return ViewBindings.findChildViewById(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    /**
     * Stops playback in each attached VariantSelection row before the activity finishes.
     */
    fun onFinish() {
        val adapter = previewsAdapter
        if (adapter != null) {
            val recyclerView = adapter.recyclerView
            // childCount counts only views currently attached to the RecyclerView, so rows already
            // scrolled off and recycled are not visited; with zero children the range 0..-1 is
            // empty.
            val childCount = recyclerView.childCount
            for (index in 0..childCount - 1) {
                val holder = recyclerView.getChildViewHolder( recyclerView.getChildAt(index) )
                if (holder is VariantSelection) {
                    holder.stopPlayback()
                }
            }
        }
        finish()
    }
}
