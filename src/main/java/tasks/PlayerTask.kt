package tasks

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/** Plays ([play] true) or pauses a YouTube player, run on the UI thread. */
class PlayerTask(private val play: Boolean, private val player: YouTubePlayer) : Runnable {
    override fun run() {
        // Runs on whichever thread runs this task; post the task to the UI thread.
        if (play) player.play() else player.pause()
    }
}
