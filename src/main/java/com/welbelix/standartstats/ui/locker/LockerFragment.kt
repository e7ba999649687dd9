package com.welbelix.standartstats.ui.locker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.cache.CacheManager

import base.FragmentBase

import databinding.FragmentLockerPresetsBinding

import account.auth.AccountStore
import account.auth.AuthViewModel
import account.auth.refreshAccountSession
import app.response.ResponseHandler

class LockerFragment : FragmentBase() {

    lateinit var binding: FragmentLockerPresetsBinding
    lateinit var epicManager: AccountStore

    override fun onViewCreated(view: View) {
        epicManager = AccountStore(requireContext())
        // Without a stored account nothing is wired: neither the cache listener nor the
        // owned-items click handler is set.
        if (!epicManager.hasStoredAccount()) return

        // ResponseHandler kind 5 resolves the account's presets against the items cache and shows
        // them.
        CacheManager(requireContext(), CacheManager.CacheType.ITEMS_CACHE, ResponseHandler(5, this))

        binding.llOwnedItems.setOnClickListener {
            // Collection and loading run in the background in this order, collect, load, then
            // finish (the account's refresh), before presets are rebuilt on the UI thread.
            launchBg {
                AuthViewModel(epicManager, epicManager.preferences, null).refreshAccountSession()
                uiThread {
                    CacheManager(requireContext(), CacheManager.CacheType.ITEMS_CACHE, ResponseHandler(5, this))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_locker_presets, container, false)
        // Id of the first child view that could not be found, reported below
        var missingId = R.id.ll_loading
        val loading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
        if (loading != null) {
            // Each lookup first records its id in missingId, so a failed lookup reports exactly
            // the view that was absent.
            missingId = R.id.ll_owned_items
            val ownedItems = ViewBindings.findChildViewById(view, R.id.ll_owned_items) as LinearLayout?
            if (ownedItems != null) {
                missingId = R.id.rv_presets
                val presets = ViewBindings.findChildViewById(view, R.id.rv_presets) as RecyclerView?
                if (presets != null) {
                    val root = view as FrameLayout
                    binding = FragmentLockerPresetsBinding(root, loading, ownedItems, presets)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
