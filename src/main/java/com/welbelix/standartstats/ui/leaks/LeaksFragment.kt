/*
 * Inflates the leaks screen, finds its loading view and list by id, wraps them in a
 * FragmentLeaksBinding, and starts a request for upcoming items. The response goes to a
 * ResponseHandler that holds this fragment. If a child view is absent, creation stops with an
 * exception naming that view.
 */
package com.welbelix.standartstats.ui.leaks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

import com.welbelix.standartstats.R

import databinding.FragmentLeaksBinding

import base.FragmentBase

import app.misc.NetworkHelper
import app.response.ResponseHandler

class LeaksFragment : FragmentBase() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLeaksBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_leaks, container, false)
        // Id of the first child view that could not be found, reported below
        var missingId = R.id.ll_loading
        val loading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
        if (loading != null) {
            missingId = R.id.rv_leaks_list
            val leaksList = ViewBindings.findChildViewById(view, R.id.rv_leaks_list) as RecyclerView?
            if (leaksList != null) {
                binding = FragmentLeaksBinding(view as FrameLayout, loading, leaksList, 2)
                // The upcoming items go to ResponseHandler kind 4, which lists them, newest first,
                // and hides the loading view.
                NetworkHelper.request(this, "https://fortniteapi.io/v2/items/upcoming", true, null, null, ResponseHandler(4, this))
                return binding.root
            }
        }
        // Reached only when a lookup failed, and missingId names that view. For example, with
        // ll_loading present but rv_leaks_list absent, the message names rv_leaks_list.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
