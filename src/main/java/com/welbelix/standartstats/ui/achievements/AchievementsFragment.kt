/*
 * When its view is created, the fragment requests achievements from fortniteapi.io and hands the
 * response to a ResponseHandler that receives the fragment itself.
 */
package com.welbelix.standartstats.ui.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import account.auth.AccountStore
import com.welbelix.standartstats.databinding.FragmentAchievementsBinding
import app.misc.NetworkHelper
import app.response.ResponseHandler

class AchievementsFragment : Fragment() {
    lateinit var binding: FragmentAchievementsBinding
    lateinit var epicManager: AccountStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentAchievementsBinding.inflate(layoutInflater, container, false)

        epicManager = AccountStore(requireContext())
        // The request runs on every onCreateView, so recreating the view fetches the data again.
        NetworkHelper.request(
            this,
            "https://fortniteapi.io/v1/achievements",
            true,
            null, null,
            ResponseHandler(2, this)
        )

        return binding.root
    }
}
