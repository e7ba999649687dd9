package intents

import android.content.Intent
import android.os.Build
import app.cosmetics.Rarity

/** Typed reads of the app's intent extras. */
object IntentExtras {
    /** The "rarity_filter" extra the item screen puts when its rarity is tapped, or null. */
    @JvmStatic
    fun getRarityFilter(intent: Intent): Rarity? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("rarity_filter", Rarity::class.java)
        else intent.getSerializableExtra("rarity_filter") as Rarity?
}
