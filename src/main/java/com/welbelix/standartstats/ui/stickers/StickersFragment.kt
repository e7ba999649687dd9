/*
 * Shows the list of sticker packs and a row for creating a new one. onCreateView registers two
 * activity-result launchers, inflates the layout, checks for its two child views and builds the
 * binding. The list gets a StickerPackAdapter holding the first launcher. The create row's click
 * listener holds the second launcher, whose result callback also holds the first.
 */
package com.welbelix.standartstats.ui.stickers

import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.ActionClickListener
import databinding.FragmentStickersBinding
import callback.PackResultCallback
import androidx.viewbinding.ViewBindings
import com.welbelix.standartstats.R
import base.FragmentBase
import fragment.CreatePackResultCallback
import app.stickers.StickerPackAdapter

class StickersFragment : FragmentBase() {

    lateinit var binding: FragmentStickersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Each launcher gets its own StartActivityForResult contract instance.
        val contract = ActivityResultContracts.StartActivityForResult()

        // The launchers are registered on this fragment, which is not yet started while its view
        // is created, and a new pair is created every time the view is created.
        val launcher = registerForActivityResult(contract, PackResultCallback(3, this))

        val createContract = ActivityResultContracts.StartActivityForResult()

        // the second launcher's result handler re-uses the first launcher
        val createLauncher = registerForActivityResult(
            createContract,
            CreatePackResultCallback(this, 21, launcher)
        )

        val view = layoutInflater.inflate(R.layout.fragment_stickers, container, false)
        // missingId follows each lookup, so if one fails, the exception names the first view that
        // was not found.
        var missingId = R.id.ll_create_stickerpack
        val llCreateStickerpack = ViewBindings.findChildViewById(view, R.id.ll_create_stickerpack) as LinearLayout?
        if (llCreateStickerpack != null) {
            missingId = R.id.rv_stickerpacks
            val rvStickerpacks = ViewBindings.findChildViewById(view, R.id.rv_stickerpacks) as RecyclerView?
            if (rvStickerpacks != null) {
                // The binding is built only when both child views are found; its root is the
                // layout's NestedScrollView, which onCreateView returns.
                binding = FragmentStickersBinding(view as NestedScrollView, llCreateStickerpack, rvStickerpacks, 4)
                rvStickerpacks.adapter = StickerPackAdapter(
                    requireContext(),
                    requireActivity().application,
                    launcher
                )
                // Tapping the create row uses createLauncher, so the result of that launch reaches
                // CreatePackResultCallback.
                binding.llCreateStickerpack.setOnClickListener(
                    ActionClickListener(
                        this,
                        8,
                        createLauncher
                    )
                )

                return binding.root
            }
        }
        // a required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
