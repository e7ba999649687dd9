package com.welbelix.standartstats.ui.leaks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.g3_2

import com.welbelix.standartstats.R

import bindings.ChallengeBundlesBinding

import fragments.FragmentBase

import app.misc.NetworkHelper

class LeaksFragment : FragmentBase() {

    companion object {
        const val initialIndex = 0
    }

    lateinit var binding: ChallengeBundlesBinding

    /**
     * Inflates with attachToRoot false, so the returned root is added by the caller; the lookup
     * order below sets which id the error names.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater().inflate(R.layout.fragment_leaks, container, false)
        // Id of the first child view that could not be found, reported below
        var missingId = R.id.ll_loading
        val loading = g3_2.m(view, R.id.ll_loading) as LinearLayout?
        if (loading != null) {
            missingId = R.id.rv_leaks_list
            val leaksList = g3_2.m(view, R.id.rv_leaks_list) as RecyclerView?
            if (leaksList != null) {
                binding = ChallengeBundlesBinding(view as FrameLayout, loading, leaksList, 2)
                // The response callback may run off the main thread, so the adapter is only
                // touched inside runOnUiThread; a null body or unparsable JSON leaves the list
                // unchanged.
                NetworkHelper.fetch(this, "https://fortniteapi.io/v2/items/upcoming", true, null, null) { response, _, _ ->
                    if (response == null) return@fetch

                    val itemsResponse = Json.getInstance().fromJson<UpcomingItemsResponse?>(response, UpcomingItemsResponse::class.java)
                    if (itemsResponse == null) return@fetch

                    // Only the calculated subset of upcoming items reaches the adapter, not the
                    // raw response list.
                    val leakedItems = LeaksCalculator.calculate(itemsResponse.items)
                    // If the fragment is detached by the time the response arrives, activity() is
                    // null and the update is dropped.
                    activity()?.runOnUiThread {
                        (binding.list.adapter as? ChallengeBundlesAdapter)?.setData(leakedItems, true)
                    }
                }
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
