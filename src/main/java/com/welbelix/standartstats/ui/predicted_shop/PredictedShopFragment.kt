package com.welbelix.standartstats.ui.predicted_shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.dataclasses.ShopItem
import app.dispatch.SwitchLambda
import app.ui.preview.FortniteItemAdapter
import base.FragmentBase
import com.welbelix.standartstats.util.cache.ItemsCache
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import databinding.ListScreenBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.max

class PredictedShopFragment : FragmentBase() {
    lateinit var binding: ListScreenBinding

    /**
     * Calculates the relative difference between the average of the recent intervals
     * in [ShopItem.lastShopDates] and the number of days from the shop date to today.
     * @return The relative difference, or 1 if the item has fewer than two shop dates
     */
    fun calculateDeviation(input: ShopItem): Float {
        // With zero or one date there are no intervals, so a fixed 1 is returned and the item
        // sorts after any closer match.
        if (input.lastShopDates.size <= 1)
            return 1f

        // Find list of intervals between each shop date
        val intervals = input.lastShopDates.mapIndexedNotNull { index, date ->
            // Skip first date, as no previous date will be available
            if (index > 0) {
                ChronoUnit.DAYS.between(input.lastShopDates[index - 1], date)
            } else null
        }

        // Average of the most recent intervals
        val targetInterval = intervals.subList(max(0, input.lastShopDates.size - 3), input.lastShopDates.size - 1).toList()
            .average().toFloat()

        // Days between the shop date and today
        val dateInterval = ChronoUnit.DAYS.between(
            input.lastShopDates.last(),
            LocalDate.now()
        ).toInt().toFloat()

        // Find the relative deviation
        val average: Float = (targetInterval + dateInterval) / 2f
        // Example: a 12 day average and 9 days since the last date give |12 - 9| / 10.5, about
        // 0.29; zero means today matches the usual interval.
        return abs((targetInterval - dateInterval) / average)
    }

    /** Shows the predicted items, closest to their usual return first, and hides the loading view. */
    fun updateList(items: ArrayList<ShopItem>) {
        binding.rvList.adapter = FortniteItemAdapter(binding.rvList, ArrayList<FortniteItem>(items))
        binding.llLoading.visibility = View.GONE
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_predicted_shop, group, false)
        var id = R.id.ll_loading
        val layout = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
        if (layout != null) {
            id = R.id.rv_predicted_shop
            val list = ViewBindings.findChildViewById(view, R.id.rv_predicted_shop) as RecyclerView?
            if (list != null) {
                binding = ListScreenBinding(view as FrameLayout, layout, list, 4)

                // Set loading state
                layout.visibility = View.VISIBLE

                // SwitchLambda kind 10 sorts the shop items by calculateDeviation and hands the
                // first 50 to updateList on the UI thread.
                CacheManager<ItemsCache>(requireContext(), CacheManager.CacheType.ITEMS_CACHE) { SwitchLambda(10, this).invoke(it) }

                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
