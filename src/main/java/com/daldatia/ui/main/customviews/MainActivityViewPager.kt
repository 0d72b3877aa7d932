/*
 * A ViewPager that turns paging off through swipePageEnabled and will not intercept drags past its
 * first or last page. onInterceptTouchEvent records the raw X on ACTION_DOWN and sets a
 * SwipeDirection on each move. The edge checks read that direction before passing the event to
 * ViewPager. When the pager settles on the first or third page, onPageScrolled notifies the main
 * view model's promptsManager on the main dispatcher.
 */
package com.daldatia.ui.main.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import viewmodels.getMainActivityViewModel
import app.insets.DockSection
import insets.InsetsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private val tag = "MainActivityViewPager"

    var swipePageEnabled: Boolean = true
    var touchStartX: Float = DEFAULT_VALUE.toFloat()
    private var swipeDirection = SwipeDirection.NONE

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener())
        swipeDirection = SwipeDirection.NONE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.rawX
                swipeDirection = SwipeDirection.NONE
            }
            MotionEvent.ACTION_MOVE -> {
                // Direction is measured from the ACTION_DOWN point, not the previous move: a touch
                // that starts at x=300 and is now at 280 gives -20, so LEFT.
                val swipe = ev.rawX - touchStartX
                swipeDirection = if (swipe > 0) {
                    SwipeDirection.RIGHT
                } else if (swipe < 0) {
                    SwipeDirection.LEFT
                } else {
                    SwipeDirection.NONE
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                swipeDirection = SwipeDirection.NONE
            }
            MotionEvent.ACTION_UP -> {
                swipeDirection = SwipeDirection.NONE
            }
        }

        // Swiping past the first or the last page is not intercepted
        val disallowSwipeRight = currentItem == DEFAULT_VALUE && swipeDirection == SwipeDirection.RIGHT
        // With 3 pages on item 2, count equals 2+1, so a leftward drag is not intercepted; a null
        // adapter makes this false.
        val disallowSwipeLeft = (adapter?.count == currentItem + 1) and (swipeDirection == SwipeDirection.LEFT)

        return try {
            val shouldAllow = !disallowSwipeRight && !disallowSwipeLeft
            shouldAllow && swipePageEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return swipePageEnabled && super.onTouchEvent(ev)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.v(tag, "onPageScrolled: position=$position, offset=$positionOffset")
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // Positions above 2 fall back to TILES, so only pages 0 and 2 trigger the calls below.
        val pos = when (position) {
            0 -> DockSection.ROOT_V2
            1 -> DockSection.TILES
            2 -> DockSection.TREE
            else -> DockSection.TILES
        }

        // A zero offset means the pager rests exactly on that page, so partial scroll frames skip
        // the notification.
        if (pos == DockSection.ROOT_V2 && positionOffset == 0f) {
            context?.getMainActivityViewModel()?.promptsManager?.apply {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // this@apply passes the promptsManager itself, because inside launch plain
                    // this is the coroutine scope.
                    setSwipedToRoot(this@apply)
                }
            }
        } else if (pos == DockSection.TREE && positionOffset == 0f) {
            context?.getMainActivityViewModel()?.promptsManager?.apply {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    setSwipedToConversations(this@apply)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    enum class SwipeDirection {
        RIGHT, LEFT, NONE
    }

}
