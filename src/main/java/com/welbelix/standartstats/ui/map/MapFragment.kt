/*
 * Shows a before-and-after map comparison. onCreateView binds eight child views, sizes the before
 * image and the seek bar to the screen width, attaches listeners that each receive this fragment,
 * and requests the map list, whose response goes to ResponseHandler kind 6. loadBeforeImage shows
 * the loading view and has Picasso load selectedBeforeMapUrl into a MapTarget built with
 * MapLoadCallback. The public fields are the state shared with those listener and handler objects,
 * and selectedBeforeMapUrl must be assigned before loadBeforeImage runs.
 */
package com.welbelix.standartstats.ui.map

import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.welbelix.standartstats.R

import databinding.FragmentMapBinding

import base.FragmentBase

import java.util.LinkedHashMap

import maptools.MapLoadCallback
import maptools.MapSeekListener
import maptools.MapTarget
import maptools.MapTouchListener


import app.misc.NetworkHelper
import app.response.ResponseHandler

class MapFragment : FragmentBase() {

    var selectedMapId: Int? = null
    /**
     * LinkedHashMap keeps its entries in insertion order when iterated.
     */
    val mapStates = LinkedHashMap<String, String>()
    /**
     * Both URLs are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedAfterMapUrl: String
    lateinit var selectedBeforeMapUrl: String
    lateinit var binding: FragmentMapBinding
    /**
     * Kept in a field because Picasso holds a Target only weakly, so a target held nowhere else
     * could be collected before the image arrives.
     */
    lateinit var target: MapTarget

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_map, container, false)
        // Id of the first child view that could not be found, reported below
        var missingId = R.id.fl_before_container
        val beforeContainer = ViewBindings.findChildViewById(view, R.id.fl_before_container) as FrameLayout?
        if (beforeContainer != null) {
            missingId = R.id.iv_after
            val afterImage = ViewBindings.findChildViewById(view, R.id.iv_after) as SubsamplingScaleImageView?
            if (afterImage != null) {
                missingId = R.id.iv_before
                val beforeImage = ViewBindings.findChildViewById(view, R.id.iv_before) as SubsamplingScaleImageView?
                if (beforeImage != null) {
                    missingId = R.id.iv_progress_divider
                    val progressDivider = ViewBindings.findChildViewById(view, R.id.iv_progress_divider) as ImageView?
                    if (progressDivider != null) {
                        missingId = R.id.ll_loading
                        val loading = ViewBindings.findChildViewById(view, R.id.ll_loading) as LinearLayout?
                        if (loading != null) {
                            missingId = R.id.sb_morph_progress
                            val morphProgress = ViewBindings.findChildViewById(view, R.id.sb_morph_progress) as SeekBar?
                            if (morphProgress != null) {
                                missingId = R.id.tl_after_patch
                                val afterPatch = ViewBindings.findChildViewById(view, R.id.tl_after_patch) as TextInputLayout?
                                if (afterPatch != null) {
                                    missingId = R.id.tl_before_patch
                                    val beforePatch = ViewBindings.findChildViewById(view, R.id.tl_before_patch) as TextInputLayout?
                                    if (beforePatch != null) {
                                        // Built only after all eight lookups succeed.
                                        binding = FragmentMapBinding(view as FrameLayout, beforeContainer, afterImage,
                                            beforeImage, progressDivider, loading, morphProgress, afterPatch, beforePatch)

                                        // Visible from the start, while the map list request below
                                        // is pending.
                                        loading.visibility = View.VISIBLE

                                        val width = resources.displayMetrics.widthPixels

                                        // Forces the before image to the full display width,
                                        // whatever the size of its container.
                                        binding.ivBefore.layoutParams.width = width

                                        // Zero padding keeps the track from being inset, so
                                        // progress values line up with pixel positions across the
                                        // view.
                                        binding.sbMorphProgress.setPadding(0, 0, 0, 0)
                                        binding.sbMorphProgress.setOnSeekBarChangeListener(MapSeekListener(this))
                                        binding.sbMorphProgress.max = width
                                        // With max equal to the width, each step is one pixel. On
                                        // a display 1080 pixels wide, progress starts at 540, the
                                        // midpoint.
                                        binding.sbMorphProgress.progress = width / 2

                                        // Each image gets its own listener, told apart by index 0
                                        // for before and 1 for after.
                                        binding.ivBefore.setOnTouchListener(MapTouchListener(0, this))
                                        binding.ivAfter.setOnTouchListener(MapTouchListener(1, this))

                                        NetworkHelper.request(this, "https://fortniteapi.io/v1/maps/list", true, null, null, ResponseHandler(6, this))

                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun loadBeforeImage() {
        binding.llLoading.visibility = View.VISIBLE

        val beforeImage = binding.ivBefore
        val beforeMapUrl = selectedBeforeMapUrl
        // Replaced on every call, so only the newest target stays referenced.
        target = MapTarget(beforeImage, MapLoadCallback(this, 1))
        Picasso.get()
            .load(beforeMapUrl)
            .into(target)
    }
}
