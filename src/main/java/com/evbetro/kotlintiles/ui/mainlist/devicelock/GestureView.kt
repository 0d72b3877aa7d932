/*
 * Touch view that feeds every touch event to a gesture detector and exposes the detector
 * listener's event flow as gestures. Touches still pass on to the base handling afterward.
 */
package com.evbetro.kotlintiles.ui.mainlist.devicelock

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.flow.SharedFlow as f0_2
import tiles.TileEvent
import tiles.TilesGestureListener

class GestureView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val detector: GestureDetector
    val gestures: f0_2<TileEvent>

    init {
        // Clickable, so the base handler keeps receiving the rest of each touch sequence.
        isClickable = true
        val gestureListener = TilesGestureListener()
        detector = GestureDetector(context, gestureListener)
        gestures = gestureListener.eventFlow
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
