/*
 * Starts or resumes playback once the player is prepared, then registers a listener that
 * re-anchors the media controls when the video size changes.
 */
package app.video.player

import android.media.MediaPlayer

import com.evbetro.kotlintree.ui.common.media.VideoPlayerActivity

import app.bindings.VideoViewBinding

class VideoPreparedListener(private val activity: VideoPlayerActivity, private val binding: VideoViewBinding) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Resume at the saved position if there is one, otherwise start playing
        if (activity.savedPosition != 0) {
            binding.video.seekTo(activity.savedPosition)
        } else {
            binding.video.start()
        }
        // A new listener is set on each prepare and replaces any earlier one on this player.
        mp.setOnVideoSizeChangedListener(VideoSizeChangedListener(activity, binding))
    }
}
