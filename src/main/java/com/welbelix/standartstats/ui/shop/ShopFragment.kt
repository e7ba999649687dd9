/*
 * Shows the item shop as a list of sections. onCreateView checks the layout's child views, builds
 * the binding, creates the account store and calls loadShop. loadShop shows the loading view,
 * starts a new section list and sends a shop request that carries a date only when selectedDate is
 * set. loadCachedBundles adds a section of purchasable paid bundles, or hands off to CacheManager
 * while bundles is unset, and then calls showShop. showShop sorts the sections, puts a new
 * ShopAdapter on the list, fills in account details when an account is stored, shows the selected
 * date in a snackbar and hides the loading view.
 */
package com.welbelix.standartstats.ui.shop

import databinding.ShopOrStickerPackBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import account.auth.AccountStore
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.dataclasses.PaidBundle
import date.DateSelection
import base.FragmentBase
import app.misc.NetworkHelper
import app.response.ResponseHandler
import app.shop.SectionItem
import app.shop.ShopAdapter
import shop.ShopCallback
import shop.ShopClickListener
import shop.SortOrder
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ShopFragment : FragmentBase()  {

    lateinit var binding: ShopOrStickerPackBinding
    /**
     * Set outside this class; loadCachedBundles checks isInitialized before reading it, because
     * reading it before it is set throws.
     */
    lateinit var bundles: List<PaidBundle>
    lateinit var epicManager: AccountStore
    var shopSections: ArrayList<SectionItem> = ArrayList()
    /**
     * Null means the current shop; when set, loadShop adds it to the query and showShop shows it
     * in a snackbar.
     */
    var selectedDate: DateSelection? = null
    /**
     * Kept so that loadShop can dismiss the indefinite date snackbar before it starts a new
     * request.
     */
    var snackbar: Snackbar? = null

    companion object {

        /**
         * Returns 00:00:00.000 UTC of the next day. At 18:30 UTC the day moves forward one and the
         * time fields are zeroed, so the result is 5.5 hours away; Calendar.add carries the day
         * over month and year ends.
         */
        @JvmStatic
        fun tomorrowMidnightUtc(): Date {
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.add(Calendar.DAY_OF_YEAR, 1)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return Date.from(cal.toInstant())
        }
    }

    val dateString: String
        get() {
            val sel = selectedDate
            return if (sel != null) {
                // Pads month and day to two digits: a stored month of 8 and a day of 3 become "09"
                // and "03", giving year-09-03.
                val year = sel.year
                // the stored month is zero-based
                val month = sel.month + 1
                val day = sel.day

                "$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
            } else {
                // With no selection, today's date comes from the device's default time zone, not
                // UTC, so near midnight it can differ from the UTC day that tomorrowMidnightUtc
                // uses.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.format(Date())
            }
        }

    fun loadCachedBundles() {
        try {
            // A selected past date skips the bundles section, so only the sections already
            // gathered are shown.
            if (selectedDate != null) {
                showShop()
                return
            }

            if (!::bundles.isInitialized) {
                // Bundles are not loaded yet, so this hands off to the cache manager with a
                // ShopCallback and returns without calling showShop.
                CacheManager(requireContext(), CacheManager.CacheType.BUNDLES_CACHE, ShopCallback(this, 0))
            } else {
                val section = SectionItem(
                    "paid_bundles",
                    requireContext().getString(R.string.bundles_section),
                    tomorrowMidnightUtc()
                )

                // Only purchasable bundles are kept, and the section is added only when at least
                // one remains, so an empty bundles section never appears.
                section.offers.addAll(bundles.filter { it.isPurchasable })

                if (section.offers.size > 0) {
                    shopSections.add(section)
                }

                showShop()
            }
        } catch (e: Throwable) {
            showShop()
        }
    }

    fun loadShop() {
        (binding.g as LinearLayout).visibility = View.VISIBLE
        // A fresh list drops the sections of an earlier load, because loadCachedBundles only adds
        // to the current list.
        shopSections = ArrayList()

        snackbar?.dismiss()

        // The date parameter is appended only for a selected date and uses dateString's
        // year-month-day form.
        val url = "https://fortniteapi.io/v2/shop?fields=shopHistory,id,video," +
                "images,gameplayTags,styles,previewVideos" +
                (if (selectedDate != null) "&date=$dateString" else "")

        NetworkHelper.request(
            this,
            url,
            true,
            null,
            ShopCallback(this, 1),
            ResponseHandler(
                9,
                this
            )
        )
    }

    fun showShop() {
        // Sorting with SortOrder.SECTION_ORDER before the adapter is built puts a newly added
        // bundles section in order among the rest.
        shopSections.sortWith(SortOrder.SECTION_ORDER)

        (binding.h as RecyclerView).adapter = ShopAdapter(binding.h as RecyclerView, shopSections)
        (binding.e as MaterialCardView).isVisible = epicManager.hasStoredAccount()

        // requireAccount is reached only when an account is stored. Its vBucks count is formatted
        // with the default locale's grouping, so 13500 appears as "13,500" in English.
        if (epicManager.hasStoredAccount()) {
            (binding.i as TextView).text = NumberFormat.getInstance()
                .format(epicManager.requireAccount().currencies.vBucks).toString()
        }

        // when a past shop date is selected, keep that date visible
        if (selectedDate != null) {
            val context = requireContext()
            snackbar = Snackbar.make(
                context, binding.c as CoordinatorLayout, dateString, Snackbar.LENGTH_INDEFINITE
            )
            snackbar?.show()
        }

        (binding.g as LinearLayout).visibility = View.GONE
    }

    override fun onDestroyView() {
        // Letting the adapter go stops its image timer.
        (binding.h as RecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_shop, container, false)
        // missingId follows each lookup, so if one fails, the exception names the first view that
        // was not found.
        var missingId = R.id.cl_shop_snackbar
        val clShopSnackbar = ViewBindings.findChildViewById(view, R.id.cl_shop_snackbar) as CoordinatorLayout?
        if (clShopSnackbar != null) {
            missingId = R.id.cv_subscribed
            val cvSubscribed = ViewBindings.findChildViewById(view, R.id.cv_subscribed) as MaterialCardView?
            if (cvSubscribed != null) {
                missingId = R.id.cv_vbucks
                val cvVbucks = ViewBindings.findChildViewById(view, R.id.cv_vbucks) as MaterialCardView?
                if (cvVbucks != null) {
                    missingId = R.id.fab_past_shops
                    val fabPastShops = ViewBindings.findChildViewById(view, R.id.fab_past_shops) as FloatingActionButton?
                    if (fabPastShops != null) {
                        missingId = R.id.ll_loading
                        val llLoading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
                        if (llLoading != null) {
                            missingId = R.id.rv_shop_list
                            val rvShopList = ViewBindings.findChildViewById(view, R.id.rv_shop_list) as RecyclerView?
                            if (rvShopList != null) {
                                missingId = R.id.tv_vbucks
                                val tvVbucks = ViewBindings.findChildViewById(view, R.id.tv_vbucks) as TextView?
                                if (tvVbucks != null) {
                                    // The binding is built only after all seven child views are
                                    // found.
                                    binding = ShopOrStickerPackBinding(
                                        view as FrameLayout, clShopSnackbar, cvSubscribed, cvVbucks,
                                        fabPastShops, llLoading, rvShopList, tvVbucks, 5
                                    )

                                    // The account store must exist before showShop runs, because
                                    // showShop reads it on every call.
                                    epicManager = AccountStore(requireContext())

                                    // loadShop must come after the binding is set, because it
                                    // shows the loading view through the binding.
                                    loadShop()

                                    (binding.d as MaterialCardView).setOnClickListener(ShopClickListener(this, 0))
                                    (binding.f as FloatingActionButton).setOnClickListener(ShopClickListener(this, 1))

                                    return binding.b as FrameLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
