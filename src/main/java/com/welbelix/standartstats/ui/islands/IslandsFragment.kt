/*
 * Builds the islands screen. onCreateView inflates the layout and looks up each required child
 * view in a fixed order, throwing with the resource name of the first one not found. Once all are
 * found it wraps them in the binding, starts a network request whose results go to IslandsCallback
 * and ThrowableIgnorer, and attaches IslandClickListener instances to the search icon and the
 * promotion button. parseIsland maps one JSON object to an Island: code, title and description are
 * required, and every other field falls back to a default.
 */
package com.welbelix.standartstats.ui.islands

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import databinding.FragmentIslandsBinding

import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText

import com.welbelix.standartstats.R

import base.FragmentBase

import ui.islands.Island
import ui.islands.IslandClickListener
import ui.islands.IslandsCallback
import ui.islands.ThrowableIgnorer

import json.JsonUtils

import org.json.JSONObject

import app.misc.NetworkHelper

/**
 * A fragment containing info about islands.
 */
class IslandsFragment : FragmentBase() {
    /**
     * Assigned only in onCreateView after every required view is found, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentIslandsBinding

    /**
     * getString throws JSONException when code, title or description is absent. The other fields
     * use a key check plus a safe cast, so a missing key and a value of the wrong type both give
     * the default.
     */
    fun parseIsland(json: JSONObject): Island {
        val code = json.getString("code")
        val name = json.getString("title")
        val description = json.getString("description")
        // Prefers image and falls back to promotion_image. For example, image stored as a number
        // with promotion_image absent gives a null img.
        val islandImage: String? =
            (if (JsonUtils.hasKey(json, "image")) json.get("image") else null) as? String
                ?: (if (JsonUtils.hasKey(json, "promotion_image")) json.get("promotion_image") else null) as? String
        val islandCreator: String =
            (if (JsonUtils.hasKey(json, "creator")) json.get("creator") else null) as? String ?: "-"
        val islandYouTube: String =
            (if (JsonUtils.hasKey(json, "youtube")) json.get("youtube") else null) as? String ?: "-"
        val islandMatchmaking: JSONObject? =
            (if (JsonUtils.hasKey(json, "matchmaking")) json.get("matchmaking") else null) as? JSONObject
        // playerCount must be boxed as an Int, so a missing matchmaking object, a missing key or a
        // Long or Double value all give 0.
        val islandPlayerCount: Int =
            (if (islandMatchmaking != null) (if (JsonUtils.hasKey(
                    islandMatchmaking,
                    "playerCount"
                )
            ) islandMatchmaking.get("playerCount") else null) as? Int else null) ?: 0
        // The default here is 1 team, not 0.
        val islandNumberOfTeams: Int =
            (if (islandMatchmaking != null) (if (JsonUtils.hasKey(
                    islandMatchmaking,
                    "numberOfTeams"
                )
            ) islandMatchmaking.get("numberOfTeams") else null) as? Int else null)
                ?: 1
        // An empty object replaces a missing or non-object template, so the name lookup below
        // needs no null check and yields No Template.
        val islandTemplate: JSONObject =
            (if (JsonUtils.hasKey(json, "islandPlotTemplate")) json.get("islandPlotTemplate") else null) as? JSONObject
                ?: JSONObject()
        val islandTemplateName: String =
            (if (JsonUtils.hasKey(islandTemplate, "name")) islandTemplate.get("name") else null) as? String
                ?: "No Template"
        return Island(
            intendedCode = code,
            title = name,
            description = description,
            img = islandImage,
            creator = islandCreator,
            youtube = islandYouTube,
            playerCount = islandPlayerCount,
            numberOfTeams = islandNumberOfTeams,
            templateName = islandTemplateName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_islands, container, false)
        // Bind the layout's views, remembering which one is missing
        var missingId = R.id.bt_ask_for_promotion
        // Each lookup first records its ID in missingId, so when a lookup returns null the
        // exception below names exactly that view.
        val btAskForPromotion = ViewBindings.findChildViewById(view, R.id.bt_ask_for_promotion) as Button?
        if (btAskForPromotion != null) {
            missingId = R.id.et_search_island
            val etSearchIsland = ViewBindings.findChildViewById(view, R.id.et_search_island) as TextInputEditText?
            if (etSearchIsland != null) {
                missingId = R.id.iv_search
                val ivSearch = ViewBindings.findChildViewById(view, R.id.iv_search) as ImageView?
                if (ivSearch != null) {
                    missingId = R.id.ll_loading
                    val llLoading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
                    if (llLoading != null) {
                        missingId = R.id.rv_island_list
                        val rvIslandList = ViewBindings.findChildViewById(view, R.id.rv_island_list) as RecyclerView?
                        if (rvIslandList != null) {
                            // The inflated root is cast to FrameLayout, so the layout's root
                            // element must be one.
                            binding = FragmentIslandsBinding(
                                view as FrameLayout,
                                btAskForPromotion,
                                etSearchIsland,
                                ivSearch,
                                llLoading,
                                rvIslandList,
                                9
                            )
                            // Started only after binding is assigned, so the callbacks can use the
                            // bound views; no extra headers are sent.
                            NetworkHelper.request(
                                this,
                                "https://fortniteapi.io/v1/creative/featured",
                                showErrorDialog = true,
                                onSuccess = { IslandsCallback(this, 0).invoke(it) },
                                onFailure = { ThrowableIgnorer.instance.invoke(it) },
                                headers = null
                            )

                            // The same listener class serves both views; the second argument tells
                            // them apart.
                            binding.ivSearch.setOnClickListener(IslandClickListener(this, 0))
                            binding.btAskForPromotion.setOnClickListener(IslandClickListener(this, 1))
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; getResourceName gives the full name, for
        // example com.welbelix.standartstats:id/iv_search.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
