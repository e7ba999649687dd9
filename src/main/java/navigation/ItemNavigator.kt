package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.util.dataclasses.FortniteItem

/** Opens the item screen for one item, passing the item whole as the "item" extra. */
object ItemNavigator {
    @JvmStatic
    fun openItem(context: Context, item: FortniteItem) {
        val intent = Intent(context, ItemViewActivity::class.java).putExtra("item", item)
        // Starting an activity from a non-activity context, such as the application context, needs
        // a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
