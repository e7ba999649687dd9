/*
 * Drives the tournament screen. onCreateView shows the loading view, starts a network request
 * whose reply goes to a ResponseHandler holding this fragment, and adds one checkable filter chip
 * per Region. loadTournaments later clears the list and runs a LoadTask on a new thread; it does
 * nothing until tournaments is non-null and the fragment is attached.
 */
package com.welbelix.standartstats.ui.tournaments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.NetworkHelper
import app.response.ResponseHandler
import app.tasks.LoadTask
import base.FragmentBase
import app.screens.ScreenBinding
import com.google.android.material.chip.Chip
import java.util.ArrayList
import app.tournaments.Region
import regions.RegionCheckListener

class TournamentsFragment : FragmentBase() {

    lateinit var binding: ScreenBinding
    @JvmField
    var tournaments: ArrayList<*>? = null
    @JvmField
    var selectedRegion: Region = Region.NAC

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {

        binding = ScreenBinding.inflate(layoutInflater, container, false)

        val progressBar = binding.llLoading
        progressBar.visibility = View.VISIBLE

        NetworkHelper.request(
            requireContext(),
            "https://fortniteapi.io/v1/events/list?region=ALL&showArena=true",
            true,
            null,
            null,
            ResponseHandler(10, this)
        )

        // precreate region chips
        for (region in Region.values()) {
            val chip = Chip(requireContext(), null)
            chip.text = region.displayName

            chip.isCheckable = true

            // Only the chip for selectedRegion (NAC unless it was changed before the view was
            // built) starts checked, so exactly one chip is checked at first.
            chip.isChecked = region == selectedRegion

            chip.setOnCheckedChangeListener(RegionCheckListener(this, region))

            binding.cgRegionFilter.addView(chip)
        }


        return binding.root
    }

    fun loadTournaments() {
        // This returns without effect before tournaments is assigned or after the fragment has
        // lost its context.
        if (tournaments == null || context == null) return

        binding.llLoading.visibility = View.VISIBLE
        // Removing the adapter empties the old rows while the background task runs.
        binding.rvTournamentsList.adapter = null

        Thread(LoadTask(29, this)).start()
    }
}
