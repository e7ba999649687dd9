/*
 * Drives a RecyclerView over one flat list, items, that mixes category header rows (ParentWrapper)
 * with the challenge bundles listed beneath them. getItemViewType picks the row kind from each
 * item's type, onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder
 * fills the views from the item. Expanding or collapsing a header splices that category's bundles
 * into or out of items directly after it, and then tells the RecyclerView which range changed. The
 * concrete adapter must also be a ChallengeBundlesPage, because view holders are built by casting
 * this to that type.
 */
package app.challenge.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.expandable.ParentWrapper

import databinding.ViewChallengeBundleCategoryBinding

import holder.CategoryViewHolder

import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welbelix.standartstats.R

import app.stats.ui.ChallengeBundle
import app.stats.ui.CategoryHeader
import app.stats.ui.ChallengeBundleViewHolder
import app.stats.ui.ChallengeBundlesPage
import app.stats.ui.ClickActionListener

import databinding.ViewChallengeBundleBinding

import recycler.BaseAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import images.ImageLoader

abstract class BundleAdapter : BaseAdapter(), CategoryViewHolder.ExpandCollapseListener {

    companion object {
        /**
         * Header rows use 0 and bundle rows use 1 (bundleViewType). Any other view type makes
         * onCreateViewHolder throw.
         */
        private const val CATEGORY_VIEW_TYPE = 0
    }

    val entries = ArrayList<Any>()
    /**
     * This is the list that is shown, in display order. Expanding and collapsing edit it in place,
     * so each header's children must sit directly after it whenever that header is expanded.
     */
    val items = ArrayList<Any>()
    val bundleViewType = CATEGORY_VIEW_TYPE + 1
    /**
     * Each attach adds the RecyclerView and each detach removes one matching entry. The list
     * therefore holds the views this adapter is currently attached to.
     */
    val attachedRecyclerViews = ArrayList<RecyclerView>()

    final override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Returns null instead of throwing when the position is out of range. The callers below turn
     * that null into an IllegalStateException.
     */
    fun getItem(position: Int): Any? {
        if (position < 0 || position >= this.items.size) {
            return null
        }
        return this.items[position]
    }

    final override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item == null) {
            throw IllegalStateException("Null object added")
        }
        // Only ParentWrapper items count as headers. Every other non-null item is treated as a
        // bundle, and onBindViewHolder later casts it to ChallengeBundle.
        return if (item is ParentWrapper) {
            CATEGORY_VIEW_TYPE
        } else this.bundleViewType
    }

    final override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        if (item == null) {
            throw IllegalStateException("Incorrect ViewHolder found")
        }
        if (item is ParentWrapper) {
            val parentHolder = holder as CategoryViewHolder
            // The holder handles clicks on its own row. Its expanded state is re-applied on every
            // bind, because recycled holders keep the state of the row they showed before.
            parentHolder.rootView.setOnClickListener(parentHolder)
            parentHolder.bindExpanded(item.isExpanded)

            val headerHolder = parentHolder as CategoryHeader
            val category = item.parentListItem
            headerHolder.currentCategory = category

            val binding = headerHolder.binding
            binding.tvCategoryName.text = category.name
            // The arrow hides only when the category has exactly one bundle. INVISIBLE still
            // reserves the arrow's space, so the name stays aligned with the other headers.
            binding.ivExpandCollapseArrow.visibility =
                if (category.bundles.size != 1) View.VISIBLE else View.INVISIBLE
            val imageUrl = category.imageUrl
            // Without an image URL, the whole icon container is hidden and neither image is
            // loaded.
            binding.flCategoryIconContainer.isVisible = imageUrl != null

            if (imageUrl != null) {
                ImageLoader.load(binding.ivCategoryImage, imageUrl)
                val background = category.background
                // The background can be an image URL (String), a set of gradient colours
                // (IntArray) or anything else. In the last case the drawable is cleared so a
                // recycled view does not show an old background.
                if (background is String) {
                    ImageLoader.load(binding.ivCategoryBackground, background)
                } else if (background is IntArray) {
                    binding.ivCategoryBackground.setImageDrawable(
                        GradientDrawable(
                            GradientDrawable.Orientation.TR_BL,
                            background
                        )
                    )
                } else {
                    binding.ivCategoryBackground.setImageDrawable(null)
                }
            }

            // This is true if any challenge in any bundle of the category is completed. For
            // example, two bundles with zero completed challenges and one completed challenge give
            // true, and the name is then drawn in the surface-variant colour.
            val hasProgress = category.bundles.any { bundle ->
                bundle.challenges.any { it.isCompleted }
            }
            binding.tvCategoryName.setTextColor(
                if (hasProgress) headerHolder.onSurfaceVariantColor else headerHolder.onSurfaceColor
            )
        } else {
            val holder = holder as ChallengeBundleViewHolder
            val dataItem = item as ChallengeBundle

            val binding = holder.binding
            binding.tvBundleName.text = dataItem.name
            // The bundle image frame is always hidden here, although onCreateViewHolder requires
            // its views to exist.
            binding.flBundleImage.visibility = View.GONE

            // A challenge counts as done only when every stage of its chain has reached its target
            val countCompleted = dataItem.challenges.count {
                var challenge = it
                // Walks up the chain from this challenge through childChallenge while each stage
                // has reached its target; reaching a stage with no parent means the whole chain is
                // done, so the challenge counts. Any stage below target ends the walk and the
                // challenge does not count.
                while (challenge.progress >= challenge.progressTotal) {
                    challenge = challenge.childChallenge ?: return@count true
                }
                false
            }
            // The bar's maximum is the number of challenges in the bundle, so each fully completed
            // chain fills one step.
            binding.pbBundleProgress.max = dataItem.challenges.size
            binding.pbBundleProgress.progress = countCompleted
            // For example, 3 finished chains out of 5 challenges give the text "3 / 5".
            binding.tvBundleProgress.text =
                StringBuilder().append(countCompleted).append(" / ")
                    .append(dataItem.challenges.size).toString()

            // The bar and the name colour use isCompleted, not the chain count above. A bundle
            // with any completed challenge shows its bar, even when countCompleted is 0.
            val hasProgress = dataItem.challenges.any { it.isCompleted }
            binding.tvBundleName.setTextColor(
                (if (hasProgress) holder.secondaryTextColor else holder.primaryTextColor)
            )
            binding.pbBundleProgress.visibility =
                if (hasProgress) View.VISIBLE else View.INVISIBLE

            holder.rootView.setOnClickListener(
                ClickActionListener(
                    holder.bundlesPage,
                    holder,
                    dataItem,
                    0
                )
            )
        }
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.attachedRecyclerViews.add(recyclerView)
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.attachedRecyclerViews.remove(recyclerView)
    }

    final override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): ViewHolder {
        if (viewType == CATEGORY_VIEW_TYPE) {
            // This cast throws ClassCastException if the concrete adapter is not a
            // ChallengeBundlesPage.
            val challengeBundlesPage = this as ChallengeBundlesPage
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_challenge_bundle_category, parent, false)
            // missingId always holds the ID of the view being looked up. When a lookup returns
            // null, the exception below names the first required view that is missing.
            var missingId = R.id.fl_category_icon_container
            val flCategoryIconContainer = ViewBindings.findChildViewById(view, R.id.fl_category_icon_container) as FrameLayout?
            if (flCategoryIconContainer != null) {
                missingId = R.id.iv_category_background
                val ivCategoryBackground = ViewBindings.findChildViewById(view, R.id.iv_category_background) as ShapeableImageView?
                if (ivCategoryBackground != null) {
                    missingId = R.id.iv_category_image
                    val ivCategoryImage = ViewBindings.findChildViewById(view, R.id.iv_category_image) as ShapeableImageView?
                    if (ivCategoryImage != null) {
                        missingId = R.id.iv_expand_collapse_arrow
                        val ivExpandCollapseArrow = ViewBindings.findChildViewById(view, R.id.iv_expand_collapse_arrow) as ImageView?
                        if (ivExpandCollapseArrow != null) {
                            missingId = R.id.tv_category_name
                            val tvCategoryName = ViewBindings.findChildViewById(view, R.id.tv_category_name) as TextView?
                            if (tvCategoryName != null) {
                                val binding = ViewChallengeBundleCategoryBinding(
                                    view as LinearLayout,
                                    flCategoryIconContainer,
                                    ivCategoryBackground,
                                    ivCategoryImage,
                                    ivExpandCollapseArrow,
                                    tvCategoryName,
                                    11
                                )
                                val header: CategoryViewHolder = CategoryHeader(challengeBundlesPage, binding)
                                // This gives the header a reference to this adapter, which is the
                                // ExpandCollapseListener that adds and removes its bundle rows.
                                header.adapter = this
                                return header
                            }
                        }
                    }
                }
            }
            // This is reached only when one of the five required header views is missing from the
            // inflated layout.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Anything that is neither 0 nor bundleViewType is rejected before any inflation.
        if (viewType != this.bundleViewType) {
            throw IllegalStateException("Incorrect ViewType found")
        }
        val bundlesPage = this as ChallengeBundlesPage
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_challenge_bundle, parent, false)
        // This uses the same missingId tracking as the header branch, here for the six required
        // bundle views.
        var missingId = R.id.fl_bundle_image
        val flBundleImage = ViewBindings.findChildViewById(view, R.id.fl_bundle_image) as FrameLayout?
        if (flBundleImage != null) {
            missingId = R.id.iv_bundle_background
            val ivBundleBackground = ViewBindings.findChildViewById(view, R.id.iv_bundle_background) as ShapeableImageView?
            if (ivBundleBackground != null) {
                missingId = R.id.iv_bundle_image
                val ivBundleImage = ViewBindings.findChildViewById(view, R.id.iv_bundle_image) as ShapeableImageView?
                if (ivBundleImage != null) {
                    missingId = R.id.pb_bundle_progress
                    val pbBundleProgress = ViewBindings.findChildViewById(view, R.id.pb_bundle_progress) as LinearProgressIndicator?
                    if (pbBundleProgress != null) {
                        missingId = R.id.tv_bundle_name
                        val tvBundleName = ViewBindings.findChildViewById(view, R.id.tv_bundle_name) as TextView?
                        if (tvBundleName != null) {
                            missingId = R.id.tv_bundle_progress
                            val tvBundleProgress = ViewBindings.findChildViewById(view, R.id.tv_bundle_progress) as TextView?
                            if (tvBundleProgress != null) {
                                val binding = ViewChallengeBundleBinding(
                                    view as LinearLayout,
                                    flBundleImage,
                                    ivBundleBackground,
                                    ivBundleImage,
                                    pbBundleProgress,
                                    tvBundleName,
                                    tvBundleProgress,
                                    8
                                )
                                return ChallengeBundleViewHolder(bundlesPage, binding)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the six required bundle views is missing from the
        // inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * The expand step of the expandable list: the category row at [position] gets its bundles
     * inserted below it. A position that holds no collapsed category changes nothing.
     */
    override fun onParentListItemExpanded(position: Int) {
        // A position that is out of range or holds a bundle returns quietly, as does a header that
        // is already expanded. Repeated calls therefore never insert the same children twice.
        val wrapper = getItem(position) as? ParentWrapper ?: return
        if (wrapper.isExpanded) {
            return
        }
        wrapper.isExpanded = true
        // The children are inserted as plain items. Each one must be something onBindViewHolder
        // can cast to ChallengeBundle.
        @Suppress("UNCHECKED_CAST")
        val children = (wrapper.childListItem ?: return) as List<Any>
        // For example, a header at position 2 with 3 bundles puts them at 3, 4 and 5, and notifies
        // the range (3, 3). Rows that were below the header move down by three.
        this.items.addAll(position + 1, children)
        notifyItemRangeInserted(position + 1, children.size)
    }

    /** The collapse step: the bundles shown below the category row at [position] are removed. */
    override fun onParentListItemCollapsed(position: Int) {
        // This returns early in the same cases as expand, so a header is never collapsed twice.
        val wrapper = getItem(position) as? ParentWrapper ?: return
        if (!wrapper.isExpanded) {
            return
        }
        wrapper.isExpanded = false
        // The count comes from the wrapper's current children. It must equal the number inserted
        // when the header expanded, or the wrong rows would be removed.
        val childCount = wrapper.childListItem?.size ?: return
        // Clearing the subList removes the children in place from items. For example, a header at
        // 2 with 3 children removes positions 3 to 5, and the range (3, 3) is then reported as
        // removed.
        this.items.subList(position + 1, position + 1 + childCount).clear()
        notifyItemRangeRemoved(position + 1, childCount)
    }
}
