/*
 * Builds the weapon list screen. onCreateView shows the loading view, resets the shared
 * WeaponListFilter settings to fixed defaults, requests the loot list with a ResponseHandler
 * holding this fragment, and sends taps on the filter icon to a ScreenClickListener. weapons
 * starts empty and weaponsAdapter starts null.
 */
package com.welbelix.standartstats.ui.weapons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cosmetics.WeaponCategory
import app.misc.NetworkHelper
import app.response.ResponseHandler
import base.FragmentBase
import com.welbelix.standartstats.util.dataclasses.Weapon
import listeners.ScreenClickListener
import java.util.ArrayList
import databinding.WeaponsBinding
import ui.weapons.filter.WeaponAdapter
import ui.weapons.filter.WeaponListFilter
import ui.weapons.filter.WeaponSort

class WeaponsFragment : FragmentBase() {

    var weapons = ArrayList<Weapon>()
    lateinit var binding: WeaponsBinding
    var weaponsAdapter: WeaponAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {

        binding = WeaponsBinding.inflate(layoutInflater, container, false)

        binding.llLoading.visibility = View.VISIBLE

        // WeaponListFilter is a single object outside this fragment, so these values are reset
        // each time the view is created and filter choices from an earlier view do not carry over.
        WeaponListFilter.typeFilter = WeaponCategory.ANY
        WeaponListFilter.sortOption = WeaponSort.TYPE
        WeaponListFilter.descending = false
        WeaponListFilter.enabledFilterState = 1

        NetworkHelper.request(
            this,
            "https://fortniteapi.io/v1/loot/list",
            true,
            null,
            null,
            ResponseHandler(11, this)
        )



        binding.ivFilter.setOnClickListener(ScreenClickListener(11, this))

        return binding.root
    }
}
