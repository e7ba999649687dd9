/*
 * Drives five different RecyclerView lists from one adapter, switching every callback on the type
 * code fixed by whichever secondary constructor built it. Each constructor packs its inputs into
 * the items, owner and state slots, and the binding code casts them back, so one slot can hold a
 * list, a Context, a string or a callback depending on type. A type 0 or type 1 constructor also
 * configures the RecyclerView itself. After that, getItemCount and getItemViewType size and
 * classify rows, onCreateViewHolder inflates a layout and checks its required child views, and
 * onBindViewHolder fills them by reading owner and state back through the holder's adapter
 * reference. For type 0, onDetachedFromRecyclerView clears owner, which changes what later header
 * binds can show.
 */
package app.lorvidor.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.LorvidorBinding
import app.databinding.ViewItemCardBinding
import app.databinding.StyleChannelBinding
import app.filter.FilterPropertyReference
import itemview.ItemViewHolder
import databinding.TwoViewRowBinding
import app.misc.DateTimeHelper
import app.misc.SettingKey
import app.misc.SettingsHelper
import app.shop.ScrollToStartTask
import app.stickers.StickerImageViewHolder
import app.stickers.StickerImagesAdapter
import app.stickers.StickerPreviewHolder
import app.stickers.StickerSelection
import util.internalPath
import app.ui.preview.ChannelHolder
import app.ui.preview.VariantAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welbelix.standartstats.App
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.lorvidor.LorvidorFragment
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity
import com.welbelix.standartstats.util.dataclasses.LorvidorItem
import com.welbelix.standartstats.util.dataclasses.StyleChannel
import com.welbelix.standartstats.util.views.AnimatedImageView
import com.squareup.picasso.Picasso
import kotlin.reflect.KMutableProperty0
import app.utils.ImageRequests
import androidx.recyclerview.widget.LinearSnapHelper
import tuples.KeyValuePair
import java.io.File
import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * One adapter serving five lists, picked by type: 0 lorvidor grid, 1 shop-appearance dates, 2
 * sticker images, 3 sticker previews, 4 style channels. The meaning of items, owner and state
 * depends on type, so every method casts them according to type.
 */
class LorvidorAdapter private constructor(
    val type: Int,
    @JvmField var items: Any?,
    @JvmField var owner: Any?,
    val state: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Type 1: the list of the shop appearances. */
    val recyclerView: RecyclerView? get() = owner as? RecyclerView

    /** The rows (items) as a list: lorvidor rows, dates, or the selected sticker images. */
    @Suppress("UNCHECKED_CAST")
    val images: ArrayList<Any?> get() = items as ArrayList<Any?>

    /**
     * Type 0: items holds overview, level-lock and LorvidorItem rows; owner is the fragment;
     * state is its activity, used as the Context for inflating and strings.
     */
    constructor(fragment: LorvidorFragment, rv: RecyclerView, items: ArrayList<Any?>) : this(0, items, fragment, fragment.requireActivity()) {
        // The column count is resolved in three steps: a cached value first, then the key's
        // default when there is no application context, and otherwise a read from the "settings"
        // preferences that is then cached.
        val settingKey = SettingKey.ITEM_COLUMN_COUNT
        val context = App.appContext
        val cache = SettingsHelper.cache
        // A cached key wins even when its stored value is null; the elvis operator then falls back
        // to the default. The value must be an Int, or the cast throws.
        val spanCount: Int = if (cache.containsKey(settingKey.key)) {
            (cache[settingKey.key] ?: settingKey.defaultValue) as Int
        } else if (context == null) {
            // The default is not written to the cache here, so a later adapter built with a
            // context will still read the stored preference.
            Log.w("Settings Helper", "Using default value for key " + settingKey.key + " because context is null.")
            settingKey.defaultValue as Int
        } else run {
            // Mode 0 is Context.MODE_PRIVATE.
            val preferences = context.getSharedPreferences("settings", 0)
            val key = settingKey.key
            // the preference getter is chosen by the requested value type
            val valueType: KClass<*> = Int::class
            // With valueType set to Int::class, the getInt branch is the one taken, and it returns
            // the stored value or the key's default.
            val stored: Any? = when (valueType) {
                String::class -> preferences.getString(settingKey.key, settingKey.defaultValue as String)
                Boolean::class -> preferences.getBoolean(settingKey.key, settingKey.defaultValue as Boolean)
                Int::class -> preferences.getInt(settingKey.key, settingKey.defaultValue as Int)
                Long::class -> preferences.getLong(settingKey.key, settingKey.defaultValue as Long)
                Float::class -> preferences.getFloat(settingKey.key, settingKey.defaultValue as Float)
                Set::class -> preferences.getStringSet(settingKey.key, settingKey.defaultValue as Set<String>)
                else -> return@run settingKey.defaultValue as Int
            }
            // Caching the read value lets the next adapter skip the preferences lookup and take
            // the first branch above.
            cache[key] = stored
            // Reading back from the cache gives the value just stored; getInt never yields null,
            // so the Int cast holds.
            cache[settingKey.key] as Int
        }
        // The grid gets spanCount columns, for example three cards per row when the setting is 3;
        // header rows can take more than one span through the lookup below.
        val lm = GridLayoutManager(rv.context, spanCount)

        // The span lookup is installed before the layout manager is attached, so the first layout
        // pass already uses it.
        lm.spanSizeLookup = SpanSizeCallback(this, 0)
        rv.layoutManager = lm
    }

    /**
     * State holds the date at construction time. Binding compares rows against this stored date,
     * so a list kept open past midnight still labels the earlier day as today.
     */
    constructor(activity: ItemViewActivity, rv: RecyclerView, items: ArrayList<Any?>) : this(1, items, rv, LocalDate.now()) {
        // The incoming list is replaced with a copy of it in a new ArrayList;
        // getItemCount and binding read this replaced list.
        val year = (this.items as ArrayList<Any?>).toMutableList()
        val yearList = ArrayList<Any?>()
        year.toCollection(yearList)
        this.items = yearList

        // add padding start and end
        val spanSize = activity.resources.displayMetrics.widthPixels / 2
        // Half the screen width goes on each side. On a 1080 px wide screen that is 540 px left
        // and right, which lets the first and last rows reach the middle of the list.
        rv.setPadding(spanSize, rv.paddingTop, spanSize, rv.paddingBottom)

        // LinearSnapHelper settles scrolling with the nearest row centred, which matches the
        // half-width padding above.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rv)
        // Posting defers the task to the view's message queue, so it runs after the constructor
        // returns and the view has been set up, not during construction.
        rv.post(ScrollToStartTask(this, 0))
    }

    /**
     * Type 2: items starts as an empty list of image strings, owner is the activity used as the
     * inflation context, and state holds the StickerImagesAdapter.
     */
    constructor(activity: CreateStickerPackActivity, rv: StickerImagesAdapter) : this(2, arrayListOf<Any?>(), activity, rv)

    /**
     * Type 3 uses the slots differently: items holds the Context, owner holds the pack name, and
     * state holds the selections. This is why the count and binding for type 3 read state rather
     * than items.
     */
    constructor(context: Context, pack: String?, selectedStickers: List<StickerSelection>) : this(3, context, pack, selectedStickers)

    /**
     * Type 4: owner holds the filter reference and state the callback; binding casts them back to
     * KMutableProperty0 and a two-argument function for each VariantAdapter.
     */
    constructor(styleChannels: ArrayList<Any?>, filter: FilterPropertyReference, callback: (Any?, Any?) -> Any?) : this(4, styleChannels, filter, callback)

    /**
     * Every type except 3 counts the items list; type 3 counts its selections in state.
     */
    override fun getItemCount(): Int {
        return when (this.type) {
            0 -> {
                (items as ArrayList<Any?>).size
            }
            1 -> {
                (items as ArrayList<Any?>).size
            }
            2 -> {
                (items as ArrayList<Any?>).size
            }
            3 -> {
                (state as List<Any?>).size
            }
            else -> {
                (items as ArrayList<Any?>).size
            }
        }
    }

    /**
     * Only type 0 has several row kinds: overview is 0, level lock is 1 and everything else is 2.
     * onCreateViewHolder relies on these same numbers to choose a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.type) {
            0 -> {
                val list = items as ArrayList<Any?>
                when (list[position]) {
                    is LorvidorOverview -> 0
                    is LorvidorLevelLock -> 1
                    else -> 2
                }
            }
            else -> 0
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for the same type and
     * view type, so the two methods must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.type) {
            0 -> {
                val list = items as ArrayList<Any?>
                when (val item = list[position]) {
                    is LorvidorOverview -> {
                        // Context and fragment are read through the holder's adapter, which is
                        // this adapter because every holder is created with this.
                        val headerHolder = holder as HeaderViewHolder
                        val adapter = headerHolder.adapter
                        val context = adapter.state as FragmentActivity
                        val season = item.season
                        val seasonName = season.getDisplayName(context)
                        // Owner is null after onDetachedFromRecyclerView, and then the spinner
                        // offers only the season shown in the row.
                        val fragment = adapter.owner as LorvidorFragment?
                        // all seasons as (id, name); only the shown season when the fragment has none
                        val seasons = fragment?.seasons?.map { KeyValuePair(it.seasonId, it.getDisplayName(adapter.state as FragmentActivity)) }?.toTypedArray()
                            ?: arrayOf(KeyValuePair(season.seasonId, seasonName))
                        // Names and pairs come from the same array in the same order, so a spinner
                        // position indexes directly into seasons for the listener.
                        val names = seasons.map { it.second }.toTypedArray()
                        val spinnerAdapter = ArrayAdapter(context, R.layout.view_season_dropdown, names)
                        // The selection is found by display name. ArrayAdapter.getPosition returns
                        // -1 when the name is not among the names, and with duplicate names it
                        // returns the first match.
                        val binding = headerHolder.binding
                        (binding.tvSeasonNames as Spinner).adapter = spinnerAdapter
                        (binding.tvSeasonNames as Spinner).setSelection(spinnerAdapter.getPosition(seasonName))
                        (binding.tvSeasonNames as Spinner).onItemSelectedListener = SeasonSelectedListener(seasons, item, adapter)
                        val start = item.startDate
                        if (start != null) {
                            val end = item.endDate
                            // Progress appears only when the season has a start date and an end
                            // date still in the future; every other case falls through to hiding
                            // the container.
                            if (end != null && end.after(Calendar.getInstance().time)) {
                                (binding.llSeasonProgressContainer as LinearLayout).visibility = View.VISIBLE
                                // Both day counts truncate toward zero. For example, an end 31
                                // days after the start and a current time 10.5 days in give
                                // totalDays 31 and currentDay 10, so the label shows 10/31*100 =
                                // 32.26, printed as 32%.
                                val totalDays = TimeUnit.DAYS.convert(end.time - start.time, TimeUnit.MILLISECONDS).toInt()
                                val currentDay = TimeUnit.DAYS.convert(System.currentTimeMillis() - start.time, TimeUnit.MILLISECONDS).toInt()
                                (binding.pbSeasonProgress as LinearProgressIndicator).max = totalDays
                                (binding.pbSeasonProgress as LinearProgressIndicator).progress = currentDay
                                (binding.tvSeasonProgressPercent as TextView).text = (currentDay.toFloat() / totalDays * 100.0f).toInt().toString() + "%"
                                (binding.tvSeasonProgressDays as TextView).text = context.getString(R.string.day_n_of_x, currentDay, totalDays)
                                // Returning here skips the line below that hides the container. If
                                // totalDays is 0, the float division gives NaN or infinity, and
                                // toInt maps these to 0 or Int.MAX_VALUE.
                                return
                            }
                        }
                        (binding.llSeasonProgressContainer as LinearLayout).visibility = View.GONE
                    }
                    is LorvidorLevelLock -> {
                        // Owned levels get the owned colour resource as the image; the text shows
                        // the unlock level through a formatted string.
                        val lockHolder = holder as LinearViewHolder
                        val binding = lockHolder.binding
                        (binding.primaryView as ImageView).setImageResource(if (item.owned) R.color.owned else R.color.not_owned)
                        (binding.secondaryView as TextView).text = (lockHolder.adapter.state as FragmentActivity).getString(R.string.unlocks_at, item.level)
                    }
                    is LorvidorItem -> {
                        val cardViewHolder = holder as CardViewHolder
                        val itemHolder = cardViewHolder.itemHolder
                        // The generic card is bound first, and the lorvidor fields are set
                        // afterwards, so these later values are the ones left on the views.
                        itemHolder.bind(item, false)
                        val itemBinding = itemHolder.binding as ViewItemCardBinding
                        itemBinding.lorvidorInfo.visibility = View.VISIBLE
                        // When price is null the price row is hidden, although the next line still
                        // sets its text to "null".
                        itemBinding.llBattlestarPrice.visibility = if (item.price != null) View.VISIBLE else View.GONE
                        itemBinding.tvBattlestarPrice.text = item.price.toString()
                        itemBinding.tvFree.visibility = if (!item.inFreepass) View.GONE else View.VISIBLE
                    }
                }
            }

            // Type 1 rows show either a today label or the date followed by a relative "days ago"
            // text.
            1 -> {
                val appearanceViewHolder = holder as LinearViewHolder
                val date = (items as ArrayList<Any?>)[position] as LocalDate
                val adapter = appearanceViewHolder.adapter
                val binding = appearanceViewHolder.binding
                val today = adapter.state as LocalDate
                // Comparing day, month and year together amounts to asking whether both dates fall
                // on the same calendar date.
                if (today.dayOfMonth == date.dayOfMonth && today.month == date.month && today.year == date.year) {
                    (binding.primaryView as TextView).text = binding.root.context.getString(R.string.today)
                    (binding.secondaryView as TextView).text = ""
                    // Returning here keeps the relative text empty for today's row.
                    return
                }
                (binding.primaryView as TextView).text = date.toString()
                (binding.secondaryView as TextView).text = "(" + DateTimeHelper.formatDaysAgo(binding.root.context, date) + ")"
            }

            2 -> {
                val stickerImageViewHolder = holder as StickerImageViewHolder
                val image = (items as ArrayList<Any?>)[position] as String
                // The stored string gets "?width=128" appended before loading, and no placeholder
                // is shown while the request runs.
                val request = Picasso.get().load(image + "?width=128")
                request.noPlaceholder()
                ImageRequests.applyCachePolicy(request)
                request.into(stickerImageViewHolder.imageView, null)
                // The added icon is made visible on every row, because this list holds only
                // selected images.
                stickerImageViewHolder.addedIcon.visibility = View.VISIBLE
            }

            3 -> {
                val stickerPreviewHolder = holder as StickerPreviewHolder
                val sticker = (state as List<Any?>)[position] as StickerSelection
                val picasso = Picasso.get()
                // The path joins internalPath, "sticker_asset", the pack name kept in owner, and
                // the file name. A null pack name becomes the text "null" inside the path.
                val path = internalPath + "/sticker_asset/" + (stickerPreviewHolder.adapter.owner as String?) + '/' + sticker.imageFileName
                val request = picasso.load(File(path))
                request.noPlaceholder()
                ImageRequests.applyCachePolicy(request)
                request.into(stickerPreviewHolder.imageView, null)
            }

            else -> {
                // Each bind creates a new VariantAdapter for the channel's nested list, passing
                // along the filter reference and callback stored in owner and state.
                val channelHolder = holder as ChannelHolder
                val channel = (items as ArrayList<Any?>)[position] as StyleChannel
                val binding = channelHolder.binding
                binding.tvStyleChannelName.text = channel.channelName
                val variants = binding.rvStyleChannelVariants
                val adapter = channelHolder.adapter
                variants.adapter = VariantAdapter(variants, channel, adapter.owner as KMutableProperty0<*>, adapter.state as (Any?, Any?) -> Any?)
            }
        }
    }

    /**
     * Every required child view is looked up in order, and missingId is updated before each
     * lookup, so the thrown exception names the first view the layout lacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.type) {
            0 -> {
                val context = state as FragmentActivity
                return when (viewType) {
                    0 -> {
                        val layout = LayoutInflater.from(context).inflate(R.layout.view_lorvidor_overview, parent, false)
                        var missingId = R.id.ll_season_progress_container
                        val progressContainer = ViewBindings.findChildViewById(layout, R.id.ll_season_progress_container) as LinearLayout?
                        if (progressContainer != null) {
                            missingId = R.id.pb_season_progress
                            val progress = ViewBindings.findChildViewById(layout, R.id.pb_season_progress) as LinearProgressIndicator?
                            if (progress != null) {
                                missingId = R.id.tv_season_names
                                val seasonNames = ViewBindings.findChildViewById(layout, R.id.tv_season_names) as Spinner?
                                if (seasonNames != null) {
                                    missingId = R.id.tv_season_progress_days
                                    val progressDays = ViewBindings.findChildViewById(layout, R.id.tv_season_progress_days) as TextView?
                                    if (progressDays != null) {
                                        missingId = R.id.tv_season_progress_percent
                                        val progressPercent = ViewBindings.findChildViewById(layout, R.id.tv_season_progress_percent) as TextView?
                                        if (progressPercent != null) {
                                            val binding = LorvidorBinding(layout as LinearLayout, progressContainer, progress, seasonNames, progressDays, progressPercent, 10)
                                            return HeaderViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                        // This point is reached only when one of the lookups above returned null.
                        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))
                    }
                    1 -> {
                        val layout = LayoutInflater.from(context).inflate(R.layout.view_lorvidor_level_lock, parent, false)
                        var missingId = R.id.iv_unlocked
                        val unlocked = ViewBindings.findChildViewById(layout, R.id.iv_unlocked) as ImageView?
                        if (unlocked != null) {
                            missingId = R.id.tv_page
                            val page = ViewBindings.findChildViewById(layout, R.id.tv_page) as TextView?
                            if (page != null) {
                                val binding = TwoViewRowBinding(layout as LinearLayout, unlocked, page, 5)
                                return LinearViewHolder(this, binding)
                            }
                        }
                        // Reached only when the lock layout lacks either the image view or the
                        // page text.
                        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))
                    }
                    else -> {
                        // Any view type other than 0 and 1 is a LorvidorItem card.
                        CardViewHolder(ItemViewHolder(parent))
                    }
                }
            }

            1 -> {
                val shopAppearanceView = LayoutInflater.from(parent.context).inflate(R.layout.view_shop_appearance, parent, false)
                var missingId = R.id.tv_item_last_shop_appearance
                val lastAppearance = ViewBindings.findChildViewById(shopAppearanceView, R.id.tv_item_last_shop_appearance) as TextView?
                if (lastAppearance != null) {
                    missingId = R.id.tv_item_shop_appearance_span
                    val appearanceSpan = ViewBindings.findChildViewById(shopAppearanceView, R.id.tv_item_shop_appearance_span) as TextView?
                    if (appearanceSpan != null) {
                        val listItemData = TwoViewRowBinding(shopAppearanceView as LinearLayout, lastAppearance, appearanceSpan, 7)
                        return LinearViewHolder(this, listItemData)
                    }
                }
                // Reached only when the shop appearance layout lacks one of its two text views.
                throw NullPointerException("Missing required view with ID: " + shopAppearanceView.resources.getResourceName(missingId))
            }

            2 -> {
                // Type 2 inflates with the activity kept in owner rather than the parent's
                // context.
                val context = owner as Context
                val stickerImageView = LayoutInflater.from(context).inflate(R.layout.view_sticker_image, parent, false)
                return StickerImageViewHolder(this, stickerImageView)
            }

            3 -> {
                // Type 3 keeps its Context in the items slot, as set by its constructor.
                val context = this.items as Context
                val stickerPreviewView = LayoutInflater.from(context).inflate(R.layout.view_sticker_preview, parent, false)
                return StickerPreviewHolder(this, stickerPreviewView)
            }

            else -> {
                val styleChannelView = LayoutInflater.from(parent.context).inflate(R.layout.view_style_channel, parent, false)
                var missingId = R.id.rv_style_channel_variants
                val variants = ViewBindings.findChildViewById(styleChannelView, R.id.rv_style_channel_variants) as RecyclerView?
                if (variants != null) {
                    missingId = R.id.tv_style_channel_name
                    val channelName = ViewBindings.findChildViewById(styleChannelView, R.id.tv_style_channel_name) as TextView?
                    if (channelName != null) {
                        val binding = StyleChannelBinding(styleChannelView as LinearLayout, variants, channelName)
                        return ChannelHolder(this, binding)
                    }
                }
                // Reached only when the style channel layout lacks the nested list or the name
                // text.
                throw NullPointerException("Missing required view with ID: " + styleChannelView.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Only type 0 item cards load images through Picasso here. Cancelling on recycle stops a
     * pending load from landing in a view that has been reused for another row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (this.type != 0 || holder !is CardViewHolder)
            return

        val itemHolder = holder.itemHolder
        val loader = Picasso.get()
        val itemBinding = itemHolder.binding as ViewItemCardBinding
        loader.cancelRequest(itemBinding.ivImage)
    }

    /**
     * Clearing owner drops the reference to the fragment. Header rows bound after this fall back
     * to a single-season spinner, because the fragment lookup then yields null.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (this.type != 0)
            return

        this.owner = null
    }
}
