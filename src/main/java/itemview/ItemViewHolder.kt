package itemview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.ui.ActionClickListener
import app.databinding.ViewItemCardBinding
import app.misc.ItemBackground
import app.misc.SettingKey
import app.misc.SettingsHelper
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import images.ImageLoader

/**
 * One item card (view_item_card) for the lists that show items: the item's image on the
 * background the ITEM_BACKGROUND setting picks. A tap opens the item. The lists wrap it in their
 * own view holders and show the price tags they need after [bind].
 */
class ItemViewHolder(parent: ViewGroup) {
    /**
     * Inflated without attaching, because the list attaches the root itself.
     */
    @JvmField val binding: ViewItemCardBinding = ViewItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    /** The item shown, null before the first [bind]. */
    @JvmField var fortniteItem: FortniteItem? = null

    val context: Context
        get() = binding.root.context

    init {
        // Kind 14 is the item card's click: it opens the item screen.
        binding.root.setOnClickListener(ActionClickListener(this, 14, null))
    }

    /**
     * Shows [item] with every price tag hidden; the item's first image is loaded unless
     * [imageSetByCaller], for lists that show other images of it.
     */
    fun bind(item: FortniteItem, imageSetByCaller: Boolean) {
        fortniteItem = item
        // An unknown or unset setting clears the background. This also cancels a load still
        // running for a recycled card.
        when (SettingsHelper.getSetting<String>(SettingKey.ITEM_BACKGROUND)) {
            ItemBackground.RARITY.id -> binding.ivBackground.setImageResource(item.rarity.color)
            ItemBackground.SHOP.id ->
                if (item.backgroundTexture != null) ImageLoader.load(binding.ivBackground, item.backgroundTexture + "?width=256")
                else binding.ivBackground.setImageResource(item.rarity.color)
            else -> ImageLoader.load(binding.ivBackground, null)
        }
        // Every tag is hidden on each bind, so a recycled card never keeps the previous item's
        // prices.
        for (tag in listOf(binding.lorvidorInfo, binding.llBattlestarPrice, binding.tvFree, binding.llVbucks,
                binding.llPaidBundle, binding.tvBanner, binding.pbRotationIndicator)) {
            tag.visibility = View.GONE
        }
        if (!imageSetByCaller) {
            // The placeholder shows at once. An item with no image URL keeps it.
            binding.ivImage.setImageResource(R.drawable.ic_download)
            val image = item.imageURLs.firstOrNull()
            if (image != null) ImageLoader.load(binding.ivImage, "$image?width=256")
        }
    }
}
