package ui.islands

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.ui.ActionClickListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.moshi.CustomDataclassesMoshiAdapter
import images.ImageLoader

/** Shared actions: the JSON mapper of stored data, and the island details dialog. */
object IslandActions {
    /** A Moshi for the app's data classes: dates, seasons, then [factory]. */
    @JvmStatic
    fun buildMoshi(factory: JsonAdapter.Factory): Moshi =
        Moshi.Builder().add(CustomDataclassesMoshiAdapter()).add(factory).build()

    /**
     * Shows [island]'s details in a dialog: image, name, code, description, creator, YouTube,
     * players, teams and template, with a button that copies the code.
     */
    @JvmStatic
    fun showIsland(context: Context, island: Island) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_island)
        // Clears the dialog window's default background so only the layout's own background shows
        // around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val image = dialog.findViewById<ImageView>(R.id.iv_island_image)
        // The image view is hidden when there is no URL, but the load call below still runs with
        // the null URL.
        image.visibility = if (island.imageUrl == null) View.GONE else View.VISIBLE
        ImageLoader.load(image, island.imageUrl)
        dialog.findViewById<TextView>(R.id.tv_island_name).text = island.name
        dialog.findViewById<TextView>(R.id.tv_island_code).text = island.code
        dialog.findViewById<TextView>(R.id.tv_island_description).text = island.description
        dialog.findViewById<TextView>(R.id.tv_island_creator).text =
            context.getString(R.string.island_creator, island.creator)
        dialog.findViewById<TextView>(R.id.tv_island_youtube).text =
            context.getString(R.string.island_youtube, island.youtube)
        dialog.findViewById<TextView>(R.id.tv_island_players).text =
            context.getString(R.string.island_players, island.playerCount, island.numberOfTeams)
        dialog.findViewById<TextView>(R.id.tv_island_template).text =
            context.getString(R.string.island_template, island.islandType)
        // Action 2 of ActionClickListener is given the island itself; this is the copy-code
        // button.
        dialog.findViewById<View>(R.id.bt_copy_code).setOnClickListener(ActionClickListener(context, 2, island))
        // Close only dismisses the dialog and clears nothing else.
        dialog.findViewById<View>(R.id.bt_close).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
