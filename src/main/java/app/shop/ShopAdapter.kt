/*
 * Backs a shop grid where each section header is followed by its offers, with headers spanning a
 * full row. The constructor reads the column count setting, installs a grid layout manager on the
 * given list, flattens the sections into one item list and starts a main-thread timer. Binding an
 * offer with several display images adds its holder to a shared list, and the timer calls
 * advanceRotation on each holder there every rotationSeconds. Recycling a holder or rebinding it
 * to another item removes it, and detaching the adapter stops the timer.
 */
package app.shop

import com.squareup.picasso.Picasso
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import itemview.ItemViewHolder

import com.welbelix.standartstats.App
import com.welbelix.standartstats.R
import com.welbelix.standartstats.databinding.ViewShopSectionHeaderBinding
import com.welbelix.standartstats.util.dataclasses.PaidBundle
import com.welbelix.standartstats.util.dataclasses.ShopOffer

import app.misc.SettingKey
import app.misc.SettingsHelper
import app.misc.DateTimeHelper

import json.JsonUtils


import app.utils.ImageRequests

import recycler.BaseAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import imagecallbacks.ImageLoadCallback

import kotlin.reflect.KClass

class ShopAdapter(
    recyclerView: RecyclerView,
    sections: ArrayList<SectionItem>,
) :
    BaseAdapter() {
    /** Seconds each display image of an offer shows before the next one. */
    var rotationSeconds = 3f

    /**
     * Mixed list of SectionItem and entries from each section's offers; the type of each element
     * decides view type, span and binding.
     */
    val items: ArrayList<Any> = ArrayList()

    /**
     * Holders the timer advances; only bound offers with more than one display image belong here.
     */
    val holders = ArrayList<OfferViewHolder>()

    /**
     * Tied to the main looper, so rotation and view changes run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // Reads the column count setting, caching the stored preference value
        val setting = SettingKey.ITEM_COLUMN_COUNT
        val context = App.appContext
        val cache = SettingsHelper.cache
        val columnCount: Int = run {
            if (cache.containsKey(setting.key)) {
                // A cached null falls back to the default, and a cached value that is not an Int
                // makes this cast throw.
                return@run (cache[setting.key] ?: setting.defaultValue) as Int
            }
            // Without a context the default is returned and nothing is cached, so a later read
            // tries the preferences again.
            if (context == null) {
                Log.w("Settings Helper", "Using default value for key " + setting.key + " because context is null.")
                return@run setting.defaultValue as Int
            }
            val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            val type: KClass<*> = Int::class
            // Because type is fixed to Int::class, only the getInt branch runs; its result is
            // cached before being returned.
            cache[setting.key] = when (type) {
                String::class -> preferences.getString(setting.key, setting.defaultValue as String)
                Boolean::class -> preferences.getBoolean(setting.key, setting.defaultValue as Boolean)
                Int::class -> preferences.getInt(setting.key, setting.defaultValue as Int)
                Long::class -> preferences.getLong(setting.key, setting.defaultValue as Long)
                Float::class -> preferences.getFloat(setting.key, setting.defaultValue as Float)
                Set::class -> preferences.getStringSet(setting.key, setting.defaultValue as Set<String>)
                else -> return@run setting.defaultValue as Int
            }
            cache[setting.key] as Int
        }

        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            columnCount
        ).apply {
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    // Headers take the whole row, offers one column: with 3 columns a header fills
                    // a row and offers sit three to a row.
                    return if (getItemViewType(position) == 0) spanCount else 1
                }
            }
        }

        // Sections A with offers a1, a2 and B with b1 give [A, a1, a2, B, b1].
        sections.forEach { section ->
            items.add(section)
            items.addAll(section.offers)
        }

        // Repeats until the adapter leaves its list, advancing every registered holder on the
        // main thread.
        handler.post(object: Runnable {
            // The first run happens as soon as the main thread handles the post, then once per
            // rotationSeconds; a change to rotationSeconds applies from the next scheduling.
            override fun run() {
                holders.forEach {
                    it.advanceRotation()
                }
                // The delay is in seconds, so 0.5 gives 500ms.
                handler.postDelayed(this, rotationSeconds.times(1000).toLong())
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These codes must match onCreateViewHolder and the span lookup: 0 for headers, 1 for
     * everything else.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SectionItem -> 0
            else -> 1
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val it = items[position]

        if (it is SectionItem) {
            val holder = viewHolder as SectionHeaderHolder
            // A header without a name keeps its full-width row but shows no content.
            if (it.name == null) {
                holder.binding.llSectionContent.visibility = View.GONE
                return
            }
            holder.binding.llSectionContent.visibility = View.VISIBLE

            holder.binding.tvSectionName.text = it.name

            // The end time is kept on the holder and shown as a countdown from DateTimeHelper.
            holder.sectionEnd = it.sectionEnd
            holder.binding.tvSectionEnd.text = DateTimeHelper.formatCountdown(holder.sectionEnd, false)
        } else if (it is ShopOffer) {
            val holder = viewHolder as OfferViewHolder
            holder.item.bind(it, true)
            // Resetting the index makes a reused holder start at the first image of its new offer.
            holder.imageURLs = it.displayImageURLs
            holder.currentImageIndex = 0

            // Prefers the first display image, then the first regular image; null when both lists
            // are empty.
            val imageURL = it.displayImageURLs.getOrNull(0) ?: it.imageURLs.getOrNull(0)

            with(holder.item.binding) {
                if (imageURL != null) {
                    val url = imageURL + "?width=512"
                    // The download icon stays until the image arrives, because noPlaceholder keeps
                    // Picasso from replacing it.
                    ivImage.setImageResource(R.drawable.ic_download)
                    // Falls back to 512 when cleanUrl gives null or text that is not a number.
                    val width = JsonUtils.cleanUrl(url)?.toIntOrNull() ?: 512

                    val request = ImageRequests.loadImage(Picasso.get(), url)
                    request.noPlaceholder()
                    ImageRequests.applyCachePolicy(request)
                    request.into(ivImage, ImageLoadCallback(ivImage, width, url))
                } else {
                    ivImage.setImageResource(R.drawable.ic_download)
                }

                // Only offers with several display images rotate. They join the holders list that
                // the timer walks, once however often the holder is bound.
                holder.adapter.holders.remove(holder)
                // With one or no display image the indicator is hidden and the holder stays off
                // the list.
                if (it.displayImageURLs.count() > 1) {
                    pbRotationIndicator.visibility = View.VISIBLE
                    holder.startRotation()
                    holder.adapter.holders.add(holder)
                } else
                    pbRotationIndicator.visibility = View.GONE

                // Offers and bundles share this view type, so each binding resets the price
                // sections the other may have changed.
                llVbucks.visibility = View.VISIBLE
                tvPrice.text = it.price.toString()

                llPaidBundle.visibility = View.GONE

                tvBanner.visibility = if (it.banner == null) View.GONE else View.VISIBLE

                if (it.banner != null) {
                    tvBanner.text = it.banner?.text

                    // HIGH banners get the high colour with black text; any other priority gets
                    // the low colour with white text.
                    if (it.banner?.priority == ShopOffer.Banner.BannerIntensity.HIGH) {
                        tvBanner.setBackgroundColor(
                            holder.item.context.getColor(R.color.banner_high)
                        )
                        tvBanner.setTextColor(holder.item.context.getColor(R.color.black))
                    } else {
                        tvBanner.setBackgroundColor(
                            holder.item.context.getColor(R.color.banner_low)
                        )
                        tvBanner.setTextColor(holder.item.context.getColor(R.color.white))
                    }
                }
            }

        } else if (it is PaidBundle) {
            val holder = viewHolder as OfferViewHolder
            // The second bind argument differs from offers: false here, true above.
            holder.item.bind(it, false)
            // A holder that rotated an offer before stops rotating for the bundle.
            holder.adapter.holders.remove(holder)

            with(holder.item.binding) {
                // The bundle price replaces the offer price, and the rotation indicator and banner
                // are hidden.
                pbRotationIndicator.visibility = View.GONE
                llVbucks.visibility = View.GONE
                llPaidBundle.visibility = View.VISIBLE
                tvBundlePrice.text = it.getBundlePrice(holder.item.context)
                tvBanner.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): ViewHolder {
        var result: ViewHolder

        when (viewType) {
            0 -> {
                // Inflated against the parent but not attached, since RecyclerView attaches the
                // view itself.
                result = SectionHeaderHolder(
                    ViewShopSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> {
                val view = ItemViewHolder(parent)
                // Offer holders keep the adapter so binding and recycling can update its holders
                // list.
                result = OfferViewHolder(this, view)
            }
        }

        return result
    }

    /** The list lets the adapter go (a new shop or the screen's end): the timer stops. */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing every pending message also drops the rotation runnable; the timer starts only
        // in init, so attaching again does not resume it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewRecycled(viewHolder: ViewHolder) {
        if (viewHolder is OfferViewHolder) {
            // Leaving the holders list stops the timer advancing an off-screen view, and
            // cancelling the Picasso request keeps a late image out of the reused view.
            viewHolder.adapter.holders.remove(viewHolder)
            with(viewHolder.item) {
                Picasso.get().cancelRequest(binding.ivImage)
            }
        }
    }
}
