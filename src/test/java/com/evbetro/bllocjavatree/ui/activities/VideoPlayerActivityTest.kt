/*
 * Checks that a vertical swipe on the video viewer finishes the activity only when the swipe is
 * long.
 */
package com.evbetro.bllocjavatree.ui.activities

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerActivityTest {
    /**
     * Sends down, move and up at x 50, all with one timestamp, moving y from 100 to 100 plus
     * distance; a distance of 30 ends the gesture at y 130.
     */
    private fun swipe(activity: VideoPlayerActivity, distance: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + distance, MotionEvent.ACTION_UP to 100f + distance)) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
    }

    @Test
    fun swipingTheVideoFarClosesTheViewerAndAShortSwipeDoesNot() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("intent_video_media", "/sdcard/clip.mp4")
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        swipe(activity, 30f)
        assertFalse(activity.isFinishing)
        // A swipe as long as the decor view is tall, for example 800 pixels taking y from 100 to
        // 900, is expected to finish the activity.
        swipe(activity, activity.window.decorView.height.toFloat())
        assertTrue(activity.isFinishing)
    }
}
