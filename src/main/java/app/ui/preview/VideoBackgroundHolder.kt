/*
 * Hosts a full-screen YouTube player page whose container is enlarged with negative margins
 * computed from a 1920x1080 ratio and the screen width, then shifted left. The enlarged player
 * covers the page and gets cropped. Mute state lives in the muted flag and is toggled by the
 * button through setMuted. Volume and playback changes are queued with getYouTubePlayerWhenReady,
 * so they apply once the player is ready.
 */
package app.ui.preview

import android.graphics.Point
import android.view.ViewGroup
import com.welbelix.standartstats.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import databinding.VideoPageBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class VideoBackgroundHolder(@JvmField val binding: VideoPageBinding) :
    ViewHolder(binding.root), MuteListener, PlaybackHolder {

    /**
     * Starts muted, so the first button press unmutes.
     */
    private var muted = true

    init {
        val displayMetrics = binding.root.resources.displayMetrics
        val ratio = Point(1920, 1080)
        // Worked example: at 1080 px width, 1080/1920*1080 = 607.5, giving -607 px for top and
        // bottom.
        val marginTopBtm = -(ratio.y.toFloat() / ratio.x * displayMetrics.widthPixels).toInt()


        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = marginTopBtm
            bottomMargin = marginTopBtm
            // At 1080 px width, 1920/1080*1080 = 1920, so right is -(1920/2.7) = -711 px and left
            // is -640 px.
            rightMargin = -(ratio.x.toFloat() / ratio.y * displayMetrics.widthPixels / 2.7f).toInt()
            leftMargin = -(ratio.x.toFloat() / ratio.y * displayMetrics.widthPixels / 3).toInt()

        }
        // This shifts the container left by half the screen width, 540 px on a 1080 px screen.
        binding.container.translationX = -displayMetrics.widthPixels / 2f


        // Mute listener
        val listener = YouTubeEventListener(0, this)

        val builder = IFramePlayerOptions.Builder()
        // A controls value of 0 asks the IFrame player to hide its own controls.
        builder.controls(DEFAULT_MODE)
        val options = builder.build()
        binding.player.initialize(listener, true, options)

        // Press mute button
        binding.muteButton.setOnClickListener {
            setMuted(!muted)
        }

    }

    override fun onMuteChanged(mute: Boolean) {
        // Unlike setMuted, this leaves the muted flag and the icon unchanged. It only sets
        // opacity, 255 when muted and 128 when not.
        binding.muteButton.imageAlpha = if (mute) 255 else 128
        binding.player.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.setVolume(if (mute) 0 else 100)
            }
        })
    }

    /** The video plays while its page is attached to the window and pauses once it leaves. */
    override fun setPlaying(playing: Boolean) {
        // PlayerReadyCallback receives the requested state and applies it once the player is
        // ready.
        binding.player.getYouTubePlayerWhenReady(PlayerReadyCallback(this, playing))
    }

    fun setMuted(mute: Boolean) {
        muted = mute
        binding.muteButton.setImageResource(if (mute) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
        binding.player.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.setVolume(if (mute) 0 else 100)
            }
        })
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
