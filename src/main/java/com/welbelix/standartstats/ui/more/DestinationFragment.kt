/*
 * Builds the screen that lists the app's other sections. It inflates the layout, requires the
 * single destinations RecyclerView, fills a fixed list of thirteen ListItem entries and hands that
 * list to a ChallengeListAdapter. Each entry pairs a localized title, an icon drawable, a
 * navigation destination id and a boolean flag.
 */
package com.welbelix.standartstats.ui.more


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

import com.welbelix.standartstats.R

import base.FragmentBase

import app.stats.ui.ChallengeListAdapter

import destinations.ListItem

import databinding.FragmentDestinationBinding

class DestinationFragment : FragmentBase() {

    /**
     * Assigned in onCreateView along with binding, so neither is available before the view is
     * created.
     */
    lateinit var destinations: ArrayList<ListItem>
    lateinit var binding: FragmentDestinationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_destination, container, false)
        // This is the only child view the layout needs, and if it is missing, creation fails with
        // its resource name.
        val destinationsList = ViewBindings.findChildViewById(view, R.id.rv_destinations) as RecyclerView?
        if (destinationsList == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_destinations)
            )
        }
        binding = FragmentDestinationBinding(view as LinearLayout, 18, destinationsList)
        // Rebuilt on every onCreateView, with titles read through getString so they follow the
        // current locale. The flag is true only for the locker and profile card entries.
        destinations = arrayListOf(
            ListItem(getString(R.string.title_news), R.drawable.ic_news, R.id.navigation_news, false),
            ListItem(getString(R.string.title_leaks), R.drawable.ic_leaks, R.id.navigation_leaks, false),
            ListItem(getString(R.string.title_predicted_shop), R.drawable.ic_predicted_shop, R.id.navigation_predicted_shop, false),
            ListItem(getString(R.string.title_items), R.drawable.ic_items, R.id.navigation_items, false),
            ListItem(getString(R.string.title_achievements), R.drawable.ic_achievements, R.id.navigation_achievements, false),
            ListItem(getString(R.string.title_locker), R.drawable.ic_locker, R.id.navigation_locker, true),
            ListItem(getString(R.string.title_profile_card), R.drawable.ic_profile_card, R.id.navigation_profile_card, true),
            ListItem(getString(R.string.title_tournaments), R.drawable.ic_tournaments, R.id.navigation_tournaments, false),
            ListItem(getString(R.string.title_weapons), R.drawable.ic_weapons, R.id.navigation_weapons, false),
            ListItem(getString(R.string.title_map), R.drawable.ic_map, R.id.navigation_map, false),
            ListItem(getString(R.string.title_islands), R.drawable.ic_islands, R.id.navigation_islands, false),
            ListItem(getString(R.string.title_stickers), R.drawable.ic_stickers, R.id.navigation_stickers, false),
            ListItem(getString(R.string.title_settings), R.drawable.ic_settings, R.id.navigation_settings, false)
        )
        // requireContext throws IllegalStateException if the fragment is not attached. The adapter
        // receives the same list object stored in destinations.
        binding.rvDestinations.adapter = ChallengeListAdapter(requireContext(), destinations)
        return binding.root
    }
}
