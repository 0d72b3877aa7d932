/*
 * Full-screen video player that plays the path in the required "intent_video_media" extra in a
 * VideoView with a MediaController and drag-to-close handling. onCreate wraps the inflated root
 * and its VideoView in a VideoViewBinding, and later methods reach the view only through that
 * binding. The playback position survives recreation: onSaveInstanceState stores it under
 * "CurrentPosition" and pauses playback, and onRestoreInstanceState seeks back to it. As in the
 * image viewer, touches reach DragCloseHelper before normal dispatch.
 */
package com.evbetro.kotlintree.ui.common.media

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.widget.MediaController
import android.widget.VideoView
import app.bindings.VideoViewBinding
import com.evbetro.kotlintree.R
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.google.android.play.core.appupdate.d_2
import drag.DragCloseHelper
import drag.DragCloseListener
import app.video.player.VideoPreparedListener

class VideoPlayerActivity : Activity() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Last saved or restored playback position in milliseconds, starting at DEFAULT_POSITION (0).
     */
    private var currentPosition: Int = DEFAULT_POSITION

    private lateinit var binding: VideoViewBinding
    private lateinit var dragCloseHelper: DragCloseHelper
    private lateinit var mediaController: MediaController

    override fun dispatchTouchEvent(en: MotionEvent): Boolean =
        if (dragCloseHelper.handleTouch(en)) true else super.dispatchTouchEvent(en)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.video_view, null, false)
        val layout = view as ThemeableLinearLayout
        // A null lookup result ends creation with a NullPointerException naming the missing
        // resource.
        val inflatedVideoView = d_2.b(R.id.video, view) as VideoView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.video)
            )
        binding = VideoViewBinding(layout, inflatedVideoView)

        dragCloseHelper = DragCloseHelper(this)

        //--------------Start video--------------------//

        val videoPath = intent.extras?.getString("intent_video_media")
            ?: throw IllegalArgumentException("Required value was null.")
        val videoView = binding.video
        // A missing extra has already failed with IllegalArgumentException; setVideoPath only
        // names the source, and readiness is reported later to the prepared listener.
        videoView.setVideoPath(videoPath)

        //----------------Media controller----------------//

        mediaController = MediaController(this)
        // The controller is placed relative to the VideoView and drives it as its
        // MediaPlayerControl, so play, pause and seek from the controller act on this view.
        mediaController.apply {
            setAnchorView(videoView)
            setMediaPlayer(videoView)
        }
        videoView.apply {
            setMediaController(mediaController)
            // The qualified receiver is needed because inside apply, this is the VideoView.
            setOnPreparedListener(VideoPreparedListener(this@VideoPlayerActivity, binding))
        }

        //----------------Drag setup-------------------//

        dragCloseHelper.apply {
            enabled = true
            container = binding.root
            target = videoView
            listener = object : DragCloseListener {
                override fun onDragEnd(shouldClose: Boolean) {
                    if (shouldClose) onBackPressed()
                }
            }
        }

        setContentView(binding.root)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        binding.video.apply {
            // Inside apply, this.currentPosition is the VideoView's position, so the activity's
            // field of the same name needs the qualified receiver; it is read before pause().
            this@VideoPlayerActivity.currentPosition = this.currentPosition
            savedInstanceState.putInt("CurrentPosition", this.currentPosition)
            pause()
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt yields 0 when the key is absent, so such a bundle seeks to the start.
        currentPosition = savedInstanceState.getInt("CurrentPosition")
        binding.video.seekTo(currentPosition)
    }
}
