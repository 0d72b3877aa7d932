/*
 * Turns touches on this image into either a tap action or a pop-up menu overlay. On press, the
 * menu is added to the root view at once if the current section's input text is empty. Otherwise a
 * long-press timeout is scheduled to show it, and releasing before that timeout runs iconAction
 * instead. Release or cancel drops the pending runnable and fades the menu out. Adding and
 * removing the menu also set barExpanded on the main view model.
 */
package com.daldatia.ui.main.common.inputbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import app.inputbar.InputActionMenuView
import app.ready.ReadySignal
import viewmodels.ActivityUtils

private const val DEFAULT_VALUE = 0

@SuppressLint("ClickableViewAccessibility")
class InputActionView(context: Context, attrs: AttributeSet?) : ThemeableImageView(context, attrs) {

    init {
        currentTheme = DEFAULT_VALUE
        tintEnabled = true
        readAttributes(attrs, DEFAULT_VALUE)
    }

    /**
     * Set only when a press starts with non-empty text, so the release can tell a short tap that
     * should fire iconAction.
     */
    private var longPressPending = false

    var mainActivityVM = ActivityUtils.getMainViewModel(context)
    var inputActionMenuView = InputActionMenuView(context)
    var iconAction: (() -> Unit)? = null
    private val longPressRunnable = Runnable { showInputActionMenu() }

    init {
        inputActionMenuView.setOnClickListener {
            iconAction?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(longPressRunnable)
        // After this, the safe calls skip barExpanded updates and a press reads null text, which
        // counts as empty and shows the menu immediately.
        mainActivityVM = null
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        // The menu view receives every event, including the press, before this view handles it.
        inputActionMenuView.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ReadySignal.emitReady()
                val text = mainActivityVM?.inputBarManager?.inputTextForSection?.value
                if (text.isNullOrEmpty()) {
                    showInputActionMenu()
                } else {
                    // The runnable shows the menu only if the finger stays down for the full
                    // long-press timeout.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                    longPressPending = true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val duration = event.eventTime - event.downTime
                removeCallbacks(longPressRunnable)
                hideInputActionMenu()
                ReadySignal.emitReady()
                // Duration runs from the press, and cancel counts as a release too; with a 500 ms
                // timeout, lifting at 200 ms fires iconAction, while at 600 ms the runnable has
                // already shown the menu and nothing fires.
                if (longPressPending && duration < ViewConfiguration.getLongPressTimeout()) {
                    iconAction?.invoke()
                }
                longPressPending = false
            }
        }
        return true
    }

    fun showInputActionMenu() {
        // The parent check keeps the menu from being added twice and barExpanded from being set
        // again while it is showing.
        if (inputActionMenuView.parent == null) {
            (rootView as ViewGroup).addView(inputActionMenuView)
            mainActivityVM?.inputBarManager?.barExpanded?.value = true
        }
    }

    fun hideInputActionMenu() {
        if (inputActionMenuView.parent != null) {
            // The menu keeps its parent until the 100 ms fade ends, so a second hide during the
            // fade passes this check and schedules the same removal again.
            inputActionMenuView.animate()
                .setDuration(100)
                .alpha(0f)
                .withEndAction {
                    (rootView as ViewGroup).removeView(inputActionMenuView)
                    mainActivityVM?.inputBarManager?.barExpanded?.value = false
                }
        }
    }
}
