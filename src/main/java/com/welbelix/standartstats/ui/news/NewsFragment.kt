/*
 * Shows a news list screen: it inflates its layout, wraps the loading view and the list in a
 * ListScreenBinding and makes the loading view visible. It then starts an asynchronous news
 * request in the device language, and a ResponseHandler built with this fragment receives the
 * result.
 */
package com.welbelix.standartstats.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welbelix.standartstats.R
import databinding.ListScreenBinding
import base.FragmentBase
import app.misc.NetworkHelper
import app.response.ResponseHandler

class NewsFragment : FragmentBase() {
    lateinit var binding: ListScreenBinding

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_news, group, false)
        // Before each lookup, id is set to the view about to be searched, so the exception at the
        // end names the first view that is missing.
        var id = R.id.ll_loading
        val layout = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
        if (layout != null) {
            id = R.id.rv_news_list
            val list = ViewBindings.findChildViewById(view, R.id.rv_news_list) as RecyclerView?
            if (list != null) {
                binding = ListScreenBinding(view as FrameLayout, layout, list, 3)
                layout.visibility = View.VISIBLE

                // Begin refresh for news data in the app's language
                NetworkHelper.requestAsync(
                    requireContext(),
                    "https://fortnite-api.com/v2/news?language=" + NetworkHelper.getDeviceLanguage(),
                    null,
                    {},
                    {},
                    ResponseHandler(7, this),
                )

                // The request has only been started, so the root is returned while the loading
                // view is still showing.
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
