package shop

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import app.tasks.LoadTask
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.shop.ShopFragment
import date.DateSelection
import java.util.Calendar

/**
 * The shop's clicks, chosen by [kind]: 0 (the subscribed-items card) opens the items browser
 * showing the subscribed items; 1 (the past-shops button) picks a day and loads that day's shop.
 */
class ShopClickListener(private val fragment: ShopFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.requireContext(), OtherFunctionsActivity::class.java)
                    .putExtra("destination", R.id.navigation_items)
                    .putExtra("subscribed_filter", true)
                fragment.startActivity(intent)
            }
            else -> {
                // A null selectedDate stands for today's shop, so the picker then opens on today.
                val shown = fragment.selectedDate
                // Read once per click: a picker left open across midnight still compares against,
                // and caps at, the earlier day.
                val today = Calendar.getInstance()
                // maxDate is set to now, so no future day can be picked. Month is zero-based in
                // both Calendar and the picker, so it passes through unchanged.
                DatePickerDialog(
                    fragment.requireContext(),
                    { _, year, month, day ->
                        // Today is no past date: picking it shows today's shop as at start.
                        fragment.selectedDate = DateSelection(year, month, day)
                            .takeIf { it != DateSelection(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) }
                        // LoadTask 28 loads the shop again, now for the picked day.
                        fragment.requireActivity().runOnUiThread(LoadTask(28, fragment))
                    },
                    shown?.year ?: today.get(Calendar.YEAR),
                    shown?.month ?: today.get(Calendar.MONTH),
                    shown?.day ?: today.get(Calendar.DAY_OF_MONTH),
                ).apply { datePicker.maxDate = today.timeInMillis }.show()
            }
        }
    }
}
