package com.daldatia.ui.main.settings.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * This class extends { @link NestedScrollView } to allow for locking of scrolling
 * via the { @link #setScrollingEnabled } method.
 */
class LockableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : NestedScrollView(
    context, attrs
) {
    /**
     * When false, touches are neither intercepted nor consumed, so child and parent views still
     * receive them.
     */
    var scrollingEnabled = true
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) super.onTouchEvent(ev) else false
    }

}
