/*
 * Turns clicks on the player controls into one fixed action per listener, picked by the type given
 * at construction. Each branch reads shared state from the owning PlayerControlsView and either
 * changes it (the fullscreen flag and the view's layout size), shows a popup menu built from the
 * owner's menu model, fades the controls, tells the web player bridge to play or pause, or
 * forwards the click to another listener held by the owner.
 */
package app.player.controls

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.R
import ea.PlayerMenuModel
import app.stats.ui.ChallengeListAdapter
import la.WebPlayerBridge

/**
 * type picks the one action every click performs: 0 to 4 each have a branch, and any other value
 * goes to the owner's menu listener.
 */
class PlayerControlsClickListener(
    private val owner: PlayerControlsView,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Toggle fullscreen
            0 -> {
                // The flag is flipped first, so the branches below size the view for the new
                // state; the width stays MATCH_PARENT either way and only the height changes.
                owner.fullscreen = !owner.fullscreen

                if (owner.fullscreen) {
                    val params = owner.view.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning layoutParams back, not only editing the fields, is what makes the
                    // view lay itself out again with the new size.
                    owner.view.layoutParams = params
                }
                else {
                    val params = owner.view.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    owner.view.layoutParams = params
                }
            }

            // Show the player menu below the anchor view
            1 -> {
                val menuModel = owner.menuModel
                val view = owner.anchorView

                val context = menuModel.context
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(R.layout.ayp_player_menu, null)
                val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerView.adapter = ChallengeListAdapter(context, menuModel.items, 0)
                recyclerView.setHasFixedSize(true)

                // The popup wraps its content, and being focusable it receives focus and key input
                // while shown.
                val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                popupWindow.contentView = popupView
                popupWindow.isFocusable = true
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Both offsets are minus twelve times the ayp_8dp dimension: if that resolves to
                // 24 px, the popup moves 288 px left of and 288 px above the anchor's drop-down
                // position.
                popupWindow.showAsDropDown(
                    view,
                    -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12,
                    -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12
                )

                // The check runs after the popup is shown, so an empty menu still appears and only
                // logs an error.
                if (menuModel.items.size == 0)
                    Log.e(PlayerMenuModel::class.java.name, "The menu is empty")
            }

            // Fade the controls in or out
            2 -> {
                val fadingListener = owner.fadingListener
                // Fades toward the opposite of the current state: visible fades to 0f, hidden
                // fades to 1f.
                fadingListener.fadeTo(if (fadingListener.visible) 0f else 1f)
            }

            // Toggle playback
            3 -> {
                // The cast throws ClassCastException unless the owner's bridge is a
                // WebPlayerBridge.
                if (owner.playing) {
                    val bridge = owner.bridge as WebPlayerBridge
                    bridge.callFunction(bridge.webView, "pauseVideo")
                } else {
                    val bridge = owner.bridge as WebPlayerBridge
                    bridge.callFunction(bridge.webView, "playVideo")
                }
            }

            // The click is forwarded with primaryView as its source, not the view that was
            // clicked.
            4 -> owner.primaryListener.onClick(owner.primaryView)

            else -> owner.menuListener.onClick(owner.anchorView)
        }
    }
}
