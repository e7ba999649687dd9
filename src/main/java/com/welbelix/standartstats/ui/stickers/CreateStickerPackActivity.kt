/*
 * Runs a screen for building a sticker pack. onCreate inflates the layout, checks that seven child
 * views are present, wraps them in a binding and sets the root as the content view. It then writes
 * the starting selection text, attaches two toolbar click listeners and starts
 * StickerPackSetupTask in the scope of a new StickerPackViewModel. Going back ends the screen with
 * a canceled result.
 */
package com.welbelix.standartstats.ui.stickers

import android.os.Bundle
import databinding.ShopOrStickerPackBinding
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.lorvidor.ui.LorvidorAdapter
import androidx.viewbinding.ViewBindings
import com.welbelix.standartstats.R
import kotlinx.coroutines.launch
import app.stickers.StickerImagesAdapter
import app.stickers.StickerPackSetupTask
import app.stickers.StickerPackViewModel
import app.stickers.ToolbarClickListener

class CreateStickerPackActivity : AppCompatActivity() {

    lateinit var binding: ShopOrStickerPackBinding
    /**
     * selectedStickersAdapter and stickersAdapter are lateinit and this class never assigns them,
     * so reading either one before it is set elsewhere throws.
     */
    lateinit var selectedStickersAdapter: LorvidorAdapter
    lateinit var stickersAdapter: StickerImagesAdapter

    override fun onBackPressed() {
        // Going back reports RESULT_CANCELED and closes the screen, so the caller gets no created
        // pack.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(inst: Bundle?) {
        super.onCreate(inst)

        // Inflated with no parent, so layout attributes on the root element are ignored, and
        // setContentView gives the root the window's default layout params.
        val view = layoutInflater.inflate(R.layout.activity_create_sticker_pack, null, false)
        // missingId follows each lookup, so if one fails, the exception names the first view that
        // was not found.
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
        if (ivClose != null) {
            missingId = R.id.iv_create
            val ivCreate = ViewBindings.findChildViewById(view, R.id.iv_create) as ImageView?
            if (ivCreate != null) {
                missingId = R.id.ll_creating_stickerpack
                val llCreatingStickerpack = ViewBindings.findChildViewById(view, R.id.ll_creating_stickerpack) as LinearLayout?
                if (llCreatingStickerpack != null) {
                    missingId = R.id.rv_images
                    val rvImages = ViewBindings.findChildViewById(view, R.id.rv_images) as RecyclerView?
                    if (rvImages != null) {
                        missingId = R.id.rv_selected_stickers
                        val rvSelectedStickers = ViewBindings.findChildViewById(view, R.id.rv_selected_stickers) as RecyclerView?
                        if (rvSelectedStickers != null) {
                            missingId = R.id.tv_nothing_selected
                            val tvNothingSelected = ViewBindings.findChildViewById(view, R.id.tv_nothing_selected) as TextView?
                            if (tvNothingSelected != null) {
                                missingId = R.id.tv_selected_count
                                val tvSelectedCount = ViewBindings.findChildViewById(view, R.id.tv_selected_count) as TextView?
                                if (tvSelectedCount != null) {
                                    val root = view as FrameLayout
                                    binding = ShopOrStickerPackBinding(
                                        root, ivClose, ivCreate, llCreatingStickerpack, rvImages,
                                        rvSelectedStickers, tvNothingSelected, tvSelectedCount, 4
                                    )

                                    // Content is set only after every lookup has succeeded. The
                                    // selected-count text then starts at 0, with 30 passed as the
                                    // string's second format argument.
                                    setContentView(root)

                                    (binding.i as TextView).text = getString(
                                        R.string.selected_count,
                                        0,
                                        30
                                    )

                                    (binding.c as ImageView).setOnClickListener(ToolbarClickListener(this, 0))
                                    (binding.d as ImageView).setOnClickListener(ToolbarClickListener(this, 1))

                                    // The view model is constructed directly on each onCreate. The
                                    // setup task is started last, after the views and listeners
                                    // exist.
                                    val viewModel = StickerPackViewModel(this)
                                    // Inside launch, this is the coroutine's CoroutineScope, not
                                    // the activity, so that scope is what StickerPackSetupTask
                                    // receives.
                                    viewModel.viewModelScope.launch { StickerPackSetupTask(this, viewModel).run() }
                                    return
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
