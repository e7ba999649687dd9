/*
 * Runs one of fourteen numbered click actions (kinds 0 to 13), or a fallback for any other kind,
 * by casting target and extra to the types that branch expects and acting on them. The pair given
 * at construction must match the kind, because a mismatch is only found as a ClassCastException
 * when the view is clicked. Many branches read the holder's bindingAdapterPosition when the click
 * happens and use it to index the adapter's list, so the lookup follows the adapter's current
 * contents. The branches share no state except the dialog variable, and only branch 5 assigns it.
 */
package app.account.ui

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.account.AccountFragment
import com.welbelix.standartstats.ui.challenges.MapView
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity
import com.welbelix.standartstats.ui.stickers.StickersFragment

import databinding.LayoutProfileCardStatBinding
import app.stats.ui.ChallengeListAdapter
import app.stats.ui.ChallengeViewHolder
import app.stats.ui.Challenge
import app.stats.ui.MarkerOverlay
import ui.islands.Island
import ui.islands.IslandViewHolder
import app.list.IslandAdapter
import destinations.DestinationCardViewHolder
import destinations.ListItem
import app.profilecard.StatRowBinder
import app.profilecard.StatSelectAction
import app.profilecard.ProfileStatType
import app.stickers.ImageSelectHolder
import app.stickers.StickerImageViewHolder
import app.stickers.StickerImagesAdapter
import ui.weapons.filter.WeaponAdapter
import ui.weapons.filter.WeaponViewHolder
import ui.islands.IslandActions
import app.ui.preview.ImageViewHolderItem
import app.ui.preview.DynamicViewHolder
import app.ui.preview.DynamicAdapter
import app.ui.preview.VariantAdapter
import app.ui.preview.VariantHolder
import app.misc.ImageSaver
import navigation.ItemNavigator
import app.lorvidor.ui.LorvidorAdapter
import itemview.ItemViewHolder

import kotlin.jvm.internal.Ref

/**
 * Click listener that runs one of several actions, chosen by [kind],
 * on [target] with an optional [extra] argument.
 */
class ActionClickListener(val target: Any, val kind: Int, val extra: Any?) : View.OnClickListener {
    /**
     * The suppression is needed because branches 8 and 13 and the fallback cast to generic or
     * function types whose type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Holds branch 5's selection dialog so the setup after its try block runs only when
        // building it succeeded; other branches declare their own local dialog with the same name.
        var dialog: Dialog? = null
        when (kind) {
        // Kind 0 signs the user out: it clears every entry in the preferences, hides the account
        // layout and shows the login layout, then closes the dialog passed as extra.
        0 -> {
            val fragment = target as AccountFragment
            val dialog = extra as Dialog

            fragment.epicManager.preferences.edit().clear().apply()
            fragment.binding.llAccount.visibility = View.GONE
            fragment.binding.flLogin.visibility = View.VISIBLE
            dialog.dismiss()
        }

        1 -> {
            val holder = target as ChallengeViewHolder
            // The challenge is read through the ref's element field when the click happens, not
            // when the listener is built.
            val item = extra as Ref.ObjectRef<*>

            val pinGroup = item.element as Challenge
            val context = holder.binding.root.context
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_challenge)

            val mapContainer =
                dialog.findViewById<ConstraintLayout>(R.id.cl_map_container)
            val mapView = dialog.findViewById<MapView>(R.id.iv_map)
            if (pinGroup.locations.size > 0) {
                mapContainer.visibility = View.VISIBLE
                // Map coordinates are scaled down by 2048 before placing the pins
                val points = pinGroup.locations.map {
                    // Each coordinate is made an Int before dividing, so a location (1024, 512)
                    // gives the pin (0.5, 0.25).
                    Pair(it.first.toInt() / 2048f, it.second.toInt() / 2048f)
                }
                val resources = holder.binding.root.resources
                val markerOverlay = MarkerOverlay(resources, 1f)
                points.forEach {
                    markerOverlay.addPin(PointF(it.first, it.second))
                }

                mapView.pinGroups["locations"] = markerOverlay
                // Invalidating makes the map redraw so the newly stored overlay's pins appear.
                mapView.invalidate()
            } else {
                mapContainer.visibility = View.GONE
            }

            val challengeInfo = dialog.findViewById<TextView>(R.id.tv_challenge_info)
            val info = pinGroup.info
            // A null info hides the text view.
            challengeInfo.visibility = if (info != null) View.VISIBLE else View.GONE
            challengeInfo.text = info.toString()

            // The transparent background lets the layout's own shape show, and the window spans
            // the full width while its height wraps the content.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }

        2 -> {
            // Kind 2 copies the island code as plain text labelled "island_code" and confirms with
            // a short toast.
            val context = target as Context
            val island = extra as Island

            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("island_code", island.code)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(context, "Copied to clipboard.", Toast.LENGTH_SHORT).show()
        }

        3 -> {
            val holder = target as IslandViewHolder
            val adapter = extra as IslandAdapter
            val context = holder.binding.root.context
            val island = adapter.items[holder.bindingAdapterPosition] as Island

            // The island is looked up at the holder's current position in the adapter's items and
            // passed on with the view's context.
            IslandActions.showIsland(context, island)
        }

        4 -> {
            val holder = target as DestinationCardViewHolder
            val adapter = extra as ChallengeListAdapter
            val binding = holder.binding
            val context = binding.root.context
            val intent = Intent(context, OtherFunctionsActivity::class.java)
            // The clicked list item's destination is passed to OtherFunctionsActivity under the
            // "destination" key.
            intent.putExtra("destination", (adapter.data[holder.bindingAdapterPosition] as ListItem).destination)
            binding.root.context.startActivity(intent)
        }

        5 -> {
            val fragment = target as ProfileCardFragment
            val binding = extra as LayoutProfileCardStatBinding

            // The context is null while the fragment is not attached; then no dialog is built and
            // the setup block below is skipped.
            val context = fragment.context
            if (context != null) {
                dialog = try {
                    val d = Dialog(context)
                    d.setContentView(R.layout.dialog_profile_card_select)
                    d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The dialog is shown only for an Activity that is not finishing. It is still
                    // set up below when not shown, and any exception while building it gives null,
                    // which skips the setup.
                    if (context is Activity && !context.isFinishing) {
                        d.show()
                    }
                    d
                } catch (e: Throwable) {
                    null
                }
            }
            dialog?.let { selectDialog ->
                val params = WindowManager.LayoutParams()
                // Copying the current attributes keeps every window setting except the width,
                // which becomes full width.
                params.copyFrom(selectDialog.window?.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                selectDialog.window?.attributes = params
                selectDialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    selectDialog.dismiss()
                }


                val rv = selectDialog.findViewById<RecyclerView>(R.id.rv_selection)
                // Every ProfileStatType value is listed. StatSelectAction gets the fragment, the
                // stat binding and the dialog to act on a choice, and StatRowBinder fills each
                // row.
                rv.adapter = DynamicAdapter(
                    R.layout.view_profile_card_numeric_stat, ProfileStatType.values().toList(), StatSelectAction(fragment, binding, selectDialog), StatRowBinder(fragment)
                )
            }
        }

        6 -> {
            val adapter = target as LorvidorAdapter
            val holder = extra as StickerImageViewHolder

            // Kind 6 removes the image from the selection kept by the StickerImagesAdapter held in
            // adapter.state. The image comes from this adapter's list, but the row to refresh is
            // found by its index in the other adapter's list.
            val imagesAdapter = adapter.state as StickerImagesAdapter
            val item = adapter.images[holder.bindingAdapterPosition] as String
            val selectedImages = imagesAdapter.selectedImages
            selectedImages.remove(item)
            imagesAdapter.notifyItemChanged(imagesAdapter.images.indexOf(item))
            // The preview listener gets the removed image and the selection that remains.
            imagesAdapter.previewListener?.invoke(item, selectedImages)
        }

        7 -> {
            val adapter = target as StickerImagesAdapter
            val holder = extra as ImageSelectHolder

            Log.d("Selected", adapter.images[holder.bindingAdapterPosition] as String)
            val item = adapter.images[holder.bindingAdapterPosition] as String
            // A click toggles selection. A selected image is removed, and an unselected one is
            // added only if selectionListener approves the current count. For example, a listener
            // returning true while the count is below 3 would refuse a fourth image.
            if (adapter.selectedImages.contains(item)) {
                adapter.selectedImages.remove(item)
            } else {
                // Without a listener every image may be selected
                val selectionListener = adapter.selectionListener
                if (selectionListener == null || selectionListener.invoke(adapter.selectedImages.size)) {
                    adapter.selectedImages.add(item)
                }
            }
            // The row is refreshed even when the listener refused, so it redraws its unchanged
            // state.
            adapter.notifyItemChanged(adapter.images.indexOf(item))
            adapter.previewListener?.invoke(item, adapter.selectedImages)
        }

        8 -> {
            val fragment = target as StickersFragment
            val launcher = extra as ActivityResultLauncher<Intent>

            // The result of CreateStickerPackActivity goes to the callback the fragment registered
            // with this launcher.
            launcher.launch(Intent(fragment.requireContext(), CreateStickerPackActivity::class.java))
        }

        9 -> {
            val adapter = target as WeaponAdapter
            val holder = extra as WeaponViewHolder

            // The selection change itself is made by WeaponAdapter.toggleSelection for the clicked
            // position.
            adapter.toggleSelection(holder.bindingAdapterPosition)
        }

        10 -> {
            val adapter = target as DynamicAdapter
            val holder = extra as DynamicViewHolder

            // The old selection is kept in previousPosition before it is overwritten, so the
            // adapter can tell which row lost selection. The click callback then gets the adapter,
            // the row's root view and the clicked item.
            adapter.previousPosition = adapter.selectedPosition
            adapter.selectedPosition = holder.bindingAdapterPosition
            adapter.onItemClick?.invoke(
                adapter,
                holder.rootView,
                adapter.items[holder.bindingAdapterPosition]
            )
        }

        11 -> {
            val holder = target as ImageViewHolderItem
            val imageUrl = extra as String

            val context = holder.binding.root.context
            // These ImageSaver fields are set before either branch, so whichever path runs reads
            // this image's URL and file name, with bitmap reset to null.
            ImageSaver.apply {
                this.imageUrl = imageUrl
                fileName = "FN Track Item.png"
                bitmap = null
                // Older storage needs the write permission before saving
                if (isLegacyStorage) {
                    launcher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    saveOrDownloadImage(context)
                }
            }
        }

        12 -> {
            val adapter = target as VariantAdapter
            val holder = extra as VariantHolder

            // The previously selected holder is cleared before this one is marked.
            // onVariantSelected then gets the style channel and the variant at the clicked
            // position.
            adapter.selectedHolder?.setSelected(false)
            holder.setSelected(true)
            val channel = adapter.styleChannel
            adapter.onVariantSelected.invoke(
                channel,
                channel.variants[holder.bindingAdapterPosition]
            )
        }

        13 -> {
            val action = target as () -> Unit
            val dialog = extra as Dialog

            // Kind 13 runs the callback before dismissing, so the action runs while the dialog is
            // still showing.
            action()
            dialog.dismiss()
        }

        else -> {
            // Any other kind runs the optional action and then opens the item, but only when the
            // holder has a fortniteItem; with none, the click does nothing.
            val holder = target as ItemViewHolder
            val action = extra as (() -> Unit)?

            holder.fortniteItem?.let {
                action?.invoke()
                ItemNavigator.openItem(holder.context, it)
            }
        }
    }
    }
}
