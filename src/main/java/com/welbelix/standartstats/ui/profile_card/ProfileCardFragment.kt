/*
 * Builds a tiltable profile card for the stored account and can capture that card as a bitmap.
 * createView binds every child view and finishes the activity when no account is stored. Otherwise
 * it starts the items-cache load and the stats fetch, whose handlers are given this fragment,
 * fills in the name and level, and registers a gyroscope listener that gets this fragment and two
 * shared float holders. item, stats, statRows and ownedSkins are not assigned in this class.
 * animateCard flattens the card and posts a window pixel copy, and onDestroyView unregisters the
 * listener that createView registered.
 */
package com.welbelix.standartstats.ui.profile_card

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.welbelix.standartstats.R
import app.profilecard.CardActionListener
import app.profilecard.StatsLoadedAction
import app.profilecard.TiltSensorListener
import app.response.ResponseHandler
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.ItemsCache
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import com.welbelix.standartstats.util.dataclasses.PlayerStats
import databinding.LayoutProfileCardStatBinding
import account.auth.AccountStore
import base.FragmentBase
import app.misc.DateTimeHelper
import images.ImageLoader
import kotlin.jvm.internal.Ref
import databinding.FragmentProfileCardBinding
import app.profilecard.ProfileStatType

class ProfileCardFragment : FragmentBase() {
    companion object {
    }

    /**
     * Assigned in createView before anything else reads it. It is lateinit, so updateStatTexts
     * throws UninitializedPropertyAccessException if it runs first.
     */
    lateinit var epicManager: AccountStore
    /**
     * Assigned only after every required child view is found. animateCard, resetCardRotation,
     * showSkinChangeTip and loadSkin read it, so they throw if called before createView has
     * assigned it.
     */
    lateinit var binding: FragmentProfileCardBinding

    // Items from the items cache
    var items: ArrayList<FortniteItem>? = null

    // Animations used to tilt the card
    lateinit var cardRotationX: SpringAnimation
    lateinit var cardRotationY: SpringAnimation

    // Item currently being rendered by the profile
    @JvmField var item: FortniteItem? = null

    // Set once a card animation has been requested
    @JvmField var isAnimating: Boolean = false

    // Last gamemode stats object
    lateinit var stats: PlayerStats.GamemodeStats

    // The stat layouts and the stat shown in each of them
    @JvmField var statRows: LinkedHashMap<LayoutProfileCardStatBinding, ProfileStatType> = LinkedHashMap()

    // The account's owned skins, offered by the skin picker
    lateinit var ownedSkins: List<FortniteItem>

    // The gyroscope listener that tilts the card, registered while the view exists
    var tiltListener: TiltSensorListener? = null

    /**
     * Resets the card and hands a copy of it as a bitmap to [animation].
     */
    fun animateCard(animation: (Any?) -> Any?) {
        // Marked before the reset and cleared by the copy's callback, so it is true while the copy
        // is pending.
        isAnimating = true
        // The reset comes first so the copied pixels show the card flat rather than part-way
        // through a tilt.
        resetCardRotation()

        val card = binding.cvProfileCard
        // post moves the copy to a later main-thread message, so it runs after this call has
        // already set both rotations to zero.
        card.post {
            copyCard(card, animation)
        }
    }

    /**
     * Copies the card's pixels from the window; the callback passes the bitmap on to [onGenerated].
     */
    private fun copyCard(card: MaterialCardView, onGenerated: (Any?) -> Any?) {
        // Window coordinates match the window surface that PixelCopy reads from. For example, a
        // 600 by 900 card at (40, 200) gives the source rect (40, 200, 640, 1100).
        val location = IntArray(2)
        card.getLocationInWindow(location)
        // The bitmap is exactly the size of the card. createBitmap throws IllegalArgumentException
        // when the width or height is zero, for example before the card has been laid out.
        val bitmap = android.graphics.Bitmap.createBitmap(card.width, card.height, android.graphics.Bitmap.Config.ARGB_8888)
        // The window form of PixelCopy.request needs API 26. Its result goes to a callback on the
        // main looper, which holds this fragment, the same bitmap, onGenerated and the card.
        android.view.PixelCopy.request(
            requireActivity().window,
            android.graphics.Rect(location[0], location[1], location[0] + card.width, location[1] + card.height),
            bitmap,
            app.profilecard.PixelCopyCallback(this, bitmap, onGenerated, card),
            android.os.Handler(android.os.Looper.getMainLooper())
        )
    }

    /**
     * Reset the current card rotation values.
     */
    fun resetCardRotation() {
        // Stop any running tilt animations
        if (::cardRotationX.isInitialized) {
            // The isInitialized checks let this run before createView creates the springs.
            // Cancelling leaves each spring at its current value, and the assignments below then
            // set both rotations to zero.
            cardRotationX.cancel()
        }
        if (::cardRotationY.isInitialized) {
            cardRotationY.cancel()
        }

        // Put the card back flat
        binding.cvProfileCard.rotationX = 0f
        // Only the view's rotation is reset here; the tiltX and tiltY holders kept by the listener
        // are not changed.
        binding.cvProfileCard.rotationY = 0f
    }

    /**
     * A helpful tooltip to explain the skin changing function to users.
     */
    fun showSkinChangeTip(lifoMode: Boolean) {
        // The key, title, description, anchor view and lifoMode are passed on unchanged.
        // showTutorialOnce decides whether the tip appears and when the trailing lambda runs.
        DateTimeHelper.showTutorialOnce(
            "change_skin",
            getString(R.string.change_skin),
            getString(R.string.change_skin_description),
            binding.ivSkin, lifoMode
        ) {
            // The lambda reloads the skin image from item, so it shows whatever item holds when
            // the lambda runs.
            loadSkin()
        }
    }

    /**
     * Update the image view for the skin with the current item.
     */
    fun loadSkin() {
        // Load selected skin image into view
        val iv = binding.ivSkin
        // Only the first image URL is used. When item is null or its URL list is empty, null is
        // passed to ImageLoader.load.
        ImageLoader.load(iv, item?.imageURLs?.firstOrNull())
    }

    /**
     * Updates the text views for all the stat layouts.
     */
    fun updateStatTexts() {
        // A LinkedHashMap iterates in insertion order, so rows are updated in the order they were
        // added. An empty map changes nothing.
        statRows.forEach { (layout, row) ->
            layout.tvName.text = row.getString.invoke(resources)
            // The label comes from resources and the value from the account store plus the last
            // stats. A null value shows "-", so a missing stat reads "-" while a value of 12 reads
            // "12". Reading stats before it is assigned throws.
            layout.tvValue.text = row.getValue.invoke(this.epicManager, this.stats)?.toString() ?: "-"
        }
    }

    /**
     * The lookups run in nesting order and stop at the first null, falling through to the throw at
     * the end. Each of them first stores its ID in id, so the message names the first view that is
     * missing.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_profile_card, group, false)
        var id = R.id.cv_profile_card
        val card = ViewBindings.findChildViewById(view, R.id.cv_profile_card) as MaterialCardView?
        if (card != null) {
            id = R.id.iv_download
            val download = ViewBindings.findChildViewById(view, R.id.iv_download) as ImageView?
            if (download != null) {
                id = R.id.iv_help
                val help = ViewBindings.findChildViewById(view, R.id.iv_help) as ImageView?
                if (help != null) {
                    id = R.id.iv_share
                    val share = ViewBindings.findChildViewById(view, R.id.iv_share) as ImageView?
                    if (share != null) {
                        id = R.id.iv_skin
                        val skin = ViewBindings.findChildViewById(view, R.id.iv_skin) as ShapeableImageView?
                        if (skin != null) {
                            id = R.id.layout_stat_1
                            val statView1 = ViewBindings.findChildViewById<View>(view, R.id.layout_stat_1)
                            if (statView1 != null) {
                                // Each stat include is bound right after it is found, so stat1 to
                                // stat4 are complete bindings by the time the fragment binding is
                                // built.
                                val stat1 = LayoutProfileCardStatBinding.bind(statView1)
                                id = R.id.layout_stat_2
                                val statView2 = ViewBindings.findChildViewById<View>(view, R.id.layout_stat_2)
                                if (statView2 != null) {
                                    val stat2 = LayoutProfileCardStatBinding.bind(statView2)
                                    id = R.id.layout_stat_3
                                    val statView3 = ViewBindings.findChildViewById<View>(view, R.id.layout_stat_3)
                                    if (statView3 != null) {
                                        val stat3 = LayoutProfileCardStatBinding.bind(statView3)
                                        id = R.id.layout_stat_4
                                        val statView4 = ViewBindings.findChildViewById<View>(view, R.id.layout_stat_4)
                                        if (statView4 != null) {
                                            val stat4 = LayoutProfileCardStatBinding.bind(statView4)
                                            id = R.id.ll_actions
                                            val actions = ViewBindings.findChildViewById(view, R.id.ll_actions) as LinearLayout?
                                            if (actions != null) {
                                                id = R.id.ll_loading
                                                val loading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
                                                if (loading != null) {
                                                    id = R.id.ll_stats
                                                    val statsLayout = ViewBindings.findChildViewById(view, R.id.ll_stats) as LinearLayout?
                                                    if (statsLayout != null) {
                                                        id = R.id.tv_account_level
                                                        val accountLevel = ViewBindings.findChildViewById(view, R.id.tv_account_level) as TextView?
                                                        if (accountLevel != null) {
                                                            id = R.id.tv_display_name
                                                            val displayName = ViewBindings.findChildViewById(view, R.id.tv_display_name) as TextView?
                                                            if (displayName != null) {
                                                                id = R.id.view_divider
                                                                // The divider and the bottom margin view are only
                                                                // checked for presence; neither is passed to the
                                                                // binding.
                                                                if (ViewBindings.findChildViewById<View>(view, R.id.view_divider) != null) {
                                                                    id = R.id.view_margin_bottom
                                                                    if (ViewBindings.findChildViewById<View>(view, R.id.view_margin_bottom) != null) {
                                                                        id = R.id.view_margin_top
                                                                        val marginTop = ViewBindings.findChildViewById<View>(view, R.id.view_margin_top)
                                                                        if (marginTop != null) {
                                                                            // The inflated root must be a ConstraintLayout; any
                                                                            // other root type makes this cast throw
                                                                            // ClassCastException.
                                                                            binding = FragmentProfileCardBinding(
                                                                                view as ConstraintLayout, card, download, help,
                                                                                share, skin, stat1, stat2, stat3, stat4, actions,
                                                                                loading, statsLayout, accountLevel, displayName,
                                                                                marginTop
                                                                            )

                                                                            // A account must be present for this screen to load properly
                                                                            epicManager = AccountStore(requireContext())
                                                                            // When no account is stored, the activity is
                                                                            // finished and the bare root is returned. Nothing
                                                                            // below runs, so the springs, the listener and the
                                                                            // stats stay unset, and onDestroyView finds no
                                                                            // listener to remove.
                                                                            if (!epicManager.hasStoredAccount()) {
                                                                                activity?.finish()
                                                                                return binding.root
                                                                            }

                                                                            // Load the owned skins; the card is bound once they
                                                                            // are known
                                                                            CacheManager<ItemsCache>(requireContext(), CacheManager.CacheType.ITEMS_CACHE, ResponseHandler(8, this))

                                                                            // The stats request uses the stored display name,
                                                                            // and its callback passes the stats and the raw JSON
                                                                            // to StatsLoadedAction with this fragment. This code
                                                                            // sets no order between this callback and the
                                                                            // items-cache handler.
                                                                            PlayerStats.fromAPI(
                                                                                requireContext(),
                                                                                epicManager.requireAccount().displayName
                                                                            ) { stats, json -> StatsLoadedAction(this).invoke(stats, json) }

                                                                            // Get account levels
                                                                            binding.tvAccountLevel.text = StringBuilder()
                                                                                .append(getString(R.string.account_level))
                                                                                .append(' ')
                                                                                .append(
                                                                                    epicManager.requireAccount().stats.accountLevel
                                                                                )
                                                                                .toString()

                                                                            // The name and the level line above come straight
                                                                            // from the stored account, before any network result
                                                                            // arrives. For example, a level of 42 with an
                                                                            // account_level text of "Level" reads "Level 42".
                                                                            binding.tvDisplayName.text = epicManager.requireAccount().displayName

                                                                            // Rotation collected from the gyroscope
                                                                            val tiltX = Ref.FloatRef()
                                                                            // FloatRef gives mutable floats that the listener
                                                                            // shares across sensor events. Both start at 0.
                                                                            val tiltY = Ref.FloatRef()

                                                                            // The springs are created before resetCardRotation,
                                                                            // so its isInitialized checks pass and it cancels
                                                                            // them. They animate the card's ROTATION_X and
                                                                            // ROTATION_Y properties.
                                                                            cardRotationX = SpringAnimation(binding.cvProfileCard, DynamicAnimation.ROTATION_X)
                                                                            cardRotationY = SpringAnimation(binding.cvProfileCard, DynamicAnimation.ROTATION_Y)

                                                                            // The card starts flat before any gyroscope event
                                                                            // can arrive.
                                                                            resetCardRotation()

                                                                            // Tilt the card along with the device
                                                                            (context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?)?.let { sm ->
                                                                                val gyroscope = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
                                                                                // The listener is kept in the field so onDestroyView
                                                                                // can unregister this exact instance. When no
                                                                                // SensorManager is available, the block is skipped
                                                                                // and tiltListener stays null.
                                                                                tiltListener = TiltSensorListener(this, tiltX, tiltY)
                                                                                // SENSOR_DELAY_NORMAL is the slowest of the standard
                                                                                // SensorManager rates.
                                                                                sm.registerListener(
                                                                                    tiltListener,
                                                                                    gyroscope,
                                                                                    SensorManager.SENSOR_DELAY_NORMAL
                                                                                )
                                                                            }

                                                                            // Buttons
                                                                            binding.ivHelp.setOnClickListener(CardActionListener(this, 0))
                                                                            // Help, download and share use the same listener
                                                                            // class, and only the second argument tells them
                                                                            // apart.
                                                                            binding.ivDownload.setOnClickListener(CardActionListener(this, 1))
                                                                            binding.ivShare.setOnClickListener(CardActionListener(this, 2))

                                                                            return binding.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the ID stored last in id
        // into a resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The card goes with its view, so the gyroscope stops tilting it
        tiltListener?.let { (context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?)?.unregisterListener(it) }
        // Cleared so that a repeated destroy does nothing and a new view registers a fresh
        // listener.
        tiltListener = null
    }
}
