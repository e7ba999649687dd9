/*
 * Shows a list of FortniteItem cards in a grid whose column count is read once, at construction,
 * from the settings cache or from shared preferences. Each bound card is first filled by
 * ItemViewHolder. Then at most one extra row is shown, chosen by the item's subtype: season for
 * LorvidorItem, price for ShopItem, bundle price for PaidBundleItem. Recycled cards cancel their
 * pending Picasso image load.
 */
package app.ui.preview

import com.squareup.picasso.Picasso
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.misc.SettingKey
import app.misc.SettingsHelper
import itemview.ItemViewHolder
import com.welbelix.standartstats.App
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.LorvidorItem
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import com.welbelix.standartstats.util.dataclasses.PaidBundleItem
import com.welbelix.standartstats.util.dataclasses.ShopItem
import kotlin.reflect.KClass

class FortniteItemAdapter(
    view: RecyclerView,
    @JvmField var items: ArrayList<FortniteItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Column count comes from the settings cache, or from the preferences on first read
        val setting = SettingKey.ITEM_COLUMN_COUNT
        val context = App.appContext
        val cache = SettingsHelper.cache
        // The run block yields the column count through early return@run exits, so the first
        // source that answers wins.
        val columns: Int = run {
            if (cache.containsKey(setting.key)) {
                // A cached null falls back to the default, and any non-Int cached value makes this
                // cast throw.
                return@run (cache[setting.key] ?: setting.defaultValue) as Int
            }
            if (context == null) {
                Log.w("Settings Helper", "Using default value for key ${setting.key} because context is null.")
                return@run setting.defaultValue as Int
            }
            val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            val key = setting.key
            // The type is fixed to Int::class, so only the getInt branch of the when below is
            // taken.
            val type: KClass<*> = Int::class
            val value: Any? = when (type) {
                String::class -> preferences.getString(setting.key, setting.defaultValue as String)
                Boolean::class -> preferences.getBoolean(setting.key, setting.defaultValue as Boolean)
                Int::class -> preferences.getInt(setting.key, setting.defaultValue as Int)
                Long::class -> preferences.getLong(setting.key, setting.defaultValue as Long)
                Float::class -> preferences.getFloat(setting.key, setting.defaultValue as Float)
                Set::class -> preferences.getStringSet(setting.key, setting.defaultValue as Set<String>)
                else -> return@run setting.defaultValue as Int
            }
            // Storing the value lets later adapters skip preferences. The value is then read back
            // through the cache with the same Int cast.
            cache[key] = value
            cache[setting.key] as Int
        }
        // Each new adapter replaces the RecyclerView's layout manager with a fresh grid.
        view.layoutManager = GridLayoutManager(view.context, columns)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardHolder instances.
        val holder = holder as CardHolder
        val item = items[position]
        holder.itemHolder.bind(item, false)

        val binding = holder.itemHolder.binding

        // All three rows are hidden first because holders are reused, and a previous item's row
        // would otherwise stay visible.
        binding.lorvidorInfo.isVisible = false
        binding.llVbucks.isVisible = false
        binding.llPaidBundle.isVisible = false

        // If the item is a lorvidor item, show the lorvidor tag
        if (item is LorvidorItem) {
            // Set season text and icon lorvidor status

            binding.lorvidorInfo.isVisible = true
            // Free-pass items get the free-pass star, and every other lorvidor item gets the
            // lorvidor star.
            val res = if (item.inFreepass) R.drawable.ic_freepass_star
            else R.drawable.ic_lorvidor_star
            binding.starIcon.setImageResource(res)
            // A null releaseSeason sets null text, which leaves the TextView empty.
            binding.seasonText.text = item.releaseSeason?.getDisplayName(holder.itemHolder.context)


        } else if (item is ShopItem) {
            // Set item shop price

            binding.llVbucks.isVisible = true
            binding.tvPrice.text = item.price.toString()

        } else if (item is PaidBundleItem) {
            // Set bundle price

            binding.llPaidBundle.isVisible = true
            // A null bundle leaves the price text empty.
            binding.tvBundlePrice.text =
                item.bundle?.getBundlePrice(holder.itemHolder.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardHolder(ItemViewHolder(parent))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // This stops a slow load for an earlier item from landing in the ImageView of a reused
        // card.
        Picasso.get().cancelRequest((holder as CardHolder).itemHolder.binding.ivImage)
    }
}
