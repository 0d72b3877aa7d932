/*
 * Adds a one-shot switch to a CoordinatorLayout that skips interception for exactly one touch
 * event.
 */
package com.evbetro.kotlintiles.ui.mainlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TilesCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs, 0) {
    var dontInterceptOnNextEvent = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = when {
        dontInterceptOnNextEvent -> false
        else -> super.onInterceptTouchEvent(ev)
    }.also { dontInterceptOnNextEvent = false }
}
