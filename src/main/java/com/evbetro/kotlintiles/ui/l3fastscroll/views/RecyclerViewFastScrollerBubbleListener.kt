/*
 * setBubbleVisible gives every bubble fade its own listener, which records whether that fade shows
 * or hides the bubble.
 */
package com.evbetro.kotlintiles.ui.l3fastscroll.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Resets the bubble's horizontal offset once it has been hidden.
 */
class RecyclerViewFastScrollerBubbleListener(
    private val visible: Boolean,
    private val scroller: RecyclerViewFastScroller
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Only the end of a hide fade clears translationX, so the bubble's x offset is kept while
        // it is shown.
        if (!visible) {
            scroller.bubbleView!!.setTranslationX(0.0f)
        }
    }
}
