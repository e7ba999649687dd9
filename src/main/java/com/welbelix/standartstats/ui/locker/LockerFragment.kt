package com.welbelix.standartstats.ui.locker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.g3_2
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.cache.CacheManager

import fragments.FragmentBase

import layouts.CardBinding

import account.auth.AccountStore

class LockerFragment : FragmentBase() {

    companion object {
        const val defaultStatus = 0
    }

    lateinit var binding: CardBinding
    lateinit var cacheGate: AccountStore

    override fun onViewCreated(view: View) {
        cacheGate = AccountStore(requireContext())
        // Without a stored account nothing is wired: neither the cache listener nor the
        // owned-items click handler is set.
        if (!cacheGate.hasStoredAccount()) return

        CacheManager(requireContext(), CacheManager.CacheType.ITEMS_CACHE) { cacheStatus, _ ->
            if (cacheStatus == CacheManager.Status.PREPARED || cacheStatus == CacheManager.Status.UPDATED) {
                // Only PREPARED and UPDATED statuses refresh presets; a null result from setItems
                // skips the update instead of clearing the list.
                val presetsWithItems = PresetItemsUtil.getInstance().setItems(requireContext()) ?: return@CacheManager
                (binding.rvPresets.adapter as? PresetsAdapter)?.setData(presetsWithItems)
            }
        }

        binding.llOwnedItems.setOnClickListener {
            // Collection and loading run in the background in this order, collect, load, then
            // finish, before presets are rebuilt on the UI thread.
            launchBg {
                LockerCollector.collect(isOpened = true)
                LockerRepository().load()
                LockerCollector.finish()
                uiThread {
                    (binding.rvPresets.adapter as? PresetsAdapter)?.setData(PresetItemsUtil.getInstance().setItems(requireContext())!!)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater().inflate(R.layout.fragment_locker_presets, container, false)
        // Id of the first child view that could not be found, reported below
        var missingId = R.id.ll_loading
        val loading = g3_2.m(view, R.id.ll_loading) as LinearLayout?
        if (loading != null) {
            // Each lookup first records its id in missingId, so a failed lookup reports exactly
            // the view that was absent.
            missingId = R.id.ll_owned_items
            val ownedItems = g3_2.m(view, R.id.ll_owned_items) as LinearLayout?
            if (ownedItems != null) {
                missingId = R.id.rv_presets
                val presets = g3_2.m(view, R.id.rv_presets) as RecyclerView?
                if (presets != null) {
                    val root = view as FrameLayout
                    binding = CardBinding(root, loading, ownedItems, presets)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
