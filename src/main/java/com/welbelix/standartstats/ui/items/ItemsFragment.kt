/*
 * Builds the items list screen. onCreateView binds the required views, resets the shared
 * ItemFilterState, and then lets extras on the activity's intent override the owned, subscribed
 * and rarity filters. After that it creates a CacheManager for ITEMS_CACHE with a SwitchLambda
 * callback, wires the filter icon, search box and item type dropdown, and calls populateItems.
 * populateItems reads the items of the chosen type from itemsCache and posts a ShowItemsTask to
 * the UI thread. The search box refilters the items field through the adapter, so typing has an
 * effect only once an adapter is set. ItemFilterState is shared state, so each new view of this
 * fragment starts from the same reset values.
 */
package com.welbelix.standartstats.ui.items

import app.cosmetics.CosmeticType
import app.cosmetics.Rarity

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

import intents.IntentExtras

import app.ui.preview.FortniteItemAdapter

import tuples.KeyValuePair

import runnables.ShowItemsTask

import androidx.viewbinding.ViewBindings
import listeners.ScreenClickListener
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.ItemsCache

import dropdown.DropdownSetup

import base.FragmentBase

import app.filter.FilterLambda
import app.filter.FilterPropertyReference
import app.filter.ItemFilterState
import app.filter.ItemSortOption

import java.io.Serializable

import databinding.FragmentItemsBinding

import app.dispatch.SwitchLambda

class ItemsFragment : FragmentBase() {
    lateinit var binding: FragmentItemsBinding

    /**
     * While this is null, populateItems gets an empty list, shows the loading row and posts
     * nothing.
     */
    var itemsCache: ItemsCache? = null
    /**
     * This is the list the search box refilters; populateItems reads into a local of the same name
     * and does not write here.
     */
    var items: ArrayList<Any?> = ArrayList()
    /**
     * The search listener skips filtering while this is null.
     */
    var adapter: FortniteItemAdapter? = null

    /**
     * Shows the loading row before reading the cache. When the chosen type yields no items,
     * nothing is posted and nothing here hides the row again.
     */
    fun populateItems() {
        binding.llLoading.visibility = View.VISIBLE;
        val items: ArrayList<out Any?> =
            itemsCache?.getItems(ItemFilterState.filterItemType) ?: ArrayList()
        // If the fragment is detached, activity is null and the task is not posted.
        if (items.isNotEmpty()) activity?.runOnUiThread(
            ShowItemsTask(
                this,
                1,
                items
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_items, container, false)
        // Bind the layout's views, remembering which one is missing
        var missingId = R.id.el_type
        val elType = ViewBindings.findChildViewById(view, R.id.el_type) as AutoCompleteTextView?
        if (elType != null) {
            missingId = R.id.iv_filter
            val ivFilter = ViewBindings.findChildViewById(view, R.id.iv_filter) as ImageView?
            if (ivFilter != null) {
                missingId = R.id.ll_loading
                val llLoading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
                if (llLoading != null) {
                    missingId = R.id.rv_item_list
                    val rvItemList = ViewBindings.findChildViewById(view, R.id.rv_item_list) as RecyclerView?
                    if (rvItemList != null) {
                        // The inflated root is cast to FrameLayout, so the layout's root element
                        // must be one.
                        binding = FragmentItemsBinding(view as FrameLayout, elType, ivFilter, llLoading, rvItemList, 9)
                        // Check for filter intent
                        val intent: Intent = requireActivity().intent
                        // Reset all filters
                        ItemFilterState.searchText = ""
                        ItemFilterState.filterItemRarity = Rarity.ANY
                        ItemFilterState.filterItemReleaseSeason = null
                        // These three fields reset to 2, while the intent booleans below map true
                        // to 1 and false to 0; for example, owned_filter=false gives
                        // ownedFilterState 0.
                        ItemFilterState.ownedFilterState = 2
                        ItemFilterState.lorvidorFilterState = 2
                        ItemFilterState.subscribedFilterState = 2
                        ItemFilterState.sortOption = ItemSortOption.RELEASE_DATE
                        // Check owned filter
                        if (intent.hasExtra("owned_filter")) {
                            // Applied only when the extra is present, so an absent key keeps the
                            // reset value 2 instead of turning into false.
                            ItemFilterState.ownedFilterState =
                                (if (intent.getBooleanExtra("owned_filter", false)) 1 else 0)
                        }
                        // Check subscribed filter
                        if (intent.hasExtra("subscribed_filter")) {
                            ItemFilterState.subscribedFilterState =
                                (if (intent.getBooleanExtra("subscribed_filter", false)) 1 else 0)
                        }
                        // Check rarity filter
                        val rarity: Rarity? =
                            if (Serializable::class.java.isAssignableFrom(Rarity::class.java)) {
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.getRarityFilter(
                                    intent
                                ) else intent.getSerializableExtra(
                                    "rarity_filter"
                                )) as Rarity?
                            } else null
                        // On API 33 and above the rarity comes from IntentExtras, below that from
                        // getSerializableExtra. A missing extra leaves the rarity filter at ANY.
                        if (rarity != null) ItemFilterState.filterItemRarity = rarity

                        // Set up the items cache
                        CacheManager<ItemsCache>(
                            requireContext(),
                            CacheManager.CacheType.ITEMS_CACHE,
                            { SwitchLambda(9, this).invoke(it) }
                        )

                        binding.ivFilter.setOnClickListener(ScreenClickListener(7, this))

                        // Search by id or name: the text goes into the filter state and the loaded
                        // items are filtered again; an empty text keeps them all.
                        (ViewBindings.findChildViewById<View>(view, R.id.et_search_items) as EditText).doAfterTextChanged { text ->
                            ItemFilterState.searchText = text?.toString() ?: ""
                            // Before an adapter exists, typing changes only searchText.
                            adapter?.let { ItemFilterState.applyFilters(items, it) }
                        }

                        // List item types
                        val itemTypes: Array<CosmeticType?> = arrayOf(
                            CosmeticType.ANY,
                            CosmeticType.SKIN,
                            CosmeticType.BACKBLING,
                            CosmeticType.PICKAXE,
                            CosmeticType.GLIDER,
                            CosmeticType.CONTRAIL,
                            CosmeticType.EMOTE,
                            CosmeticType.SPRAY,
                            CosmeticType.EMOJI,
                            CosmeticType.TOYS,
                            CosmeticType.WRAP,
                            CosmeticType.LOADINGSCREEN,
                            CosmeticType.MUSICPACK,
                            CosmeticType.FESTIVAL_ITEM
                        )
                        // Transform item types into appropriate data
                        val options = ArrayList<KeyValuePair<String, CosmeticType?>>(itemTypes.size)
                        // Labels take the quantity-2 plural form, which English shows as the
                        // plural. type!! throws if a null entry is put into itemTypes.
                        for (type: CosmeticType? in itemTypes) options.add(
                            KeyValuePair(
                                resources.getQuantityString(
                                    type!!.namePluralResource, 2
                                ), type
                            )
                        )

                        // Set up the item type dropdown
                        DropdownSetup(
                            requireContext(),
                            binding.elType,
                            options,
                            FilterPropertyReference(6, ItemFilterState.instance),
                            FilterLambda(0, this)
                        )

                        // Runs after binding and the filter reset. It reads filterItemType, which
                        // the reset above leaves alone, so the type chosen earlier stays in
                        // effect.
                        populateItems()

                        return binding.root
                    }
                }
            }
        }
        // Reached when any lookup above returns null; the message names the first view that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
