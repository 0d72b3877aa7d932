/*
 * Scrolls a single horizontal LinearLayout of pills, which NorrefenObserver fills from the
 * combined page list items in the hosting activity's view model. On every size change it records
 * its height in the view model's insets. It fades in the first time its height goes from 0 to
 * nonzero.
 */
package com.daldatia.ui.main.common.norrefen

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import app.norrefen.NorrefenObserver
import viewmodels.ActivityUtils

private const val DEFAULT_VALUE = 0

class NorrefenView constructor(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    val mainActivityVM = ActivityUtils.getMainViewModel(context)
    val pillsContainer = LinearLayout(context)

    init {
        addView(
            pillsContainer,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )

        // Walk the context chain up to the hosting activity, if any.
        val activity: ComponentActivity? = (context as? ComponentActivity)
            ?: (context as? ContextWrapper)?.let {
                var base = it.baseContext
                while (base !is ComponentActivity && base is ContextWrapper) {
                    base = base.baseContext
                }
                base as? ComponentActivity
            }
        activity?.let {
            // Registered only when an activity is found and the view model is not null.
            mainActivityVM?.pageListState?.combinedItems?.observe(it, NorrefenObserver(this))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mainActivityVM?.insets?.let {
            it.leftInset.apply {
                // A null leftInset counts as 0, and rightInset changes only when the height grows.
                // From 40 to 56, rightInset becomes 56, but a shrink to 30 leaves it unchanged.
                // leftInset always takes the new height.
                if (h > value ?: DEFAULT_VALUE) {
                    it.rightInset.value = h
                }
                value = h
            }
        }
        // Fades in from invisible over 200 ms when the height first becomes nonzero.
        if (oldh == 0 && h != 0) {
            alpha = 0f
            animate().alpha(1f).setDuration(200L).start()
        }
    }
}
