/*
 * Re-anchors the activity's media controller to the video view whenever the player reports a new
 * video size.
 */
package app.video.player

import android.media.MediaPlayer

import com.evbetro.kotlintree.ui.common.media.VideoPlayerActivity

import app.bindings.VideoViewBinding

class VideoSizeChangedListener(private val activity: VideoPlayerActivity, private val binding: VideoViewBinding) : MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        // The player, width and height arguments are ignored, because only the event itself
        // matters.
        activity.mediaController.setAnchorView(binding.video)
    }
}
