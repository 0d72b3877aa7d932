/*
 * Turns touches on the developer trigger view into a tap counter that unlocks developer settings.
 * A press posts a long-press runnable, which is cancelled by moving beyond the touch slop or by
 * lifting early. A quick release counts one tap. Each tap lowers fragment.currentSpan, a tap once
 * it is 0 enables developer mode, and later taps only reopen the developer page. The fragment
 * holds the shared counters and flags, while this listener keeps only per-gesture data.
 */
package app.settings3

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import app.ui.deferred.DeferredActionRunnable
import app.ui.deferred.DialogActionRunnable
import app.ui.deferred.SettingsActionRunnable
import app.ui.deferred.UiUpdateRunnable
import com.daldatia.ui.main.settings.SettingsFragment

class SecretTapTouchListener(
    private val fragment: SettingsFragment
) : View.OnTouchListener {
    private var downY = 0f
    private var downTime = 0L
    /**
     * Despite its name, this flag is set when the finger moves past the slop, and once it is set
     * the release does nothing.
     */
    private var longPressTriggered = false
    private val touchSlop =
        ViewConfiguration.get(fragment.requireContext()).scaledWindowTouchSlop.toFloat()
    private val longPressRunnable = DelayedLongPressRunnable(this, fragment)

    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                longPressTriggered = false
                downTime = System.currentTimeMillis()
                // If the press lasts past the timeout, the runnable performs the long click, the
                // release then fails the duration check below, and no tap is counted.
                fragment.binding!!.devTrigger.postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = Math.abs(ev.rawY - downY)
                if (dy > touchSlop && !longPressTriggered) {
                    fragment.binding!!.devTrigger.removeCallbacks(longPressRunnable)
                    longPressTriggered = true
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!longPressTriggered) {
                    fragment.binding!!.devTrigger.removeCallbacks(longPressRunnable)
                    // A short tap counts down towards unlocking the developer settings
                    if (System.currentTimeMillis() - downTime < ViewConfiguration.getLongPressTimeout()) {
                        fragment.binding!!.devTrigger.performClick()
                        if (!fragment.devsEnabled) {
                            // Cancelling the previous toast keeps rapid taps from queueing
                            // messages.
                            fragment.toast?.cancel()
                            // Example: with currentSpan 2 and minSpan 3, the taps show 2 steps,
                            // then 1 step, and the third tap finds 0 and unlocks.
                            if (fragment.currentSpan == 0) {
                                fragment.toast =
                                    Toast.makeText(
                                        fragment.context,
                                        "You are now a Nova developer!",
                                        Toast.LENGTH_SHORT
                                    )
                                fragment.toast?.show()
                                fragment.devsEnabled = true
                                Handler(Looper.getMainLooper()).post(DeferredActionRunnable(fragment, 8))
                                fragment.toggleSettingsPage(
                                    AppLoadCallback.DEV,
                                    true
                                )
                                fragment.isAnimating = false
                                fragment.currentSpan = fragment.initialSpan
                                Handler().postDelayed(UiUpdateRunnable(fragment, 8), 700)
                            } else {
                                // Counts above minSpan go down silently, so only the last few
                                // steps show a toast.
                                if (fragment.currentSpan <= fragment.minSpan) {
                                    fragment.toast =
                                        Toast.makeText(
                                            fragment.context,
                                            "You're " + fragment.currentSpan + " " + (if (fragment.currentSpan == 1) "step" else "steps") + " away from being a Nova developer.",
                                            Toast.LENGTH_SHORT
                                        )
                                    fragment.toast?.show()
                                }
                                fragment.currentSpan--
                            }
                            // The unlocking tap clears isAnimating just above, so that tap also
                            // posts the 5-second runnable, and while isAnimating stays true later
                            // taps post nothing more.
                            if (!fragment.isAnimating) {
                                fragment.isAnimating = true
                                Handler().postDelayed(SettingsActionRunnable(fragment, 7), 5000)
                            }
                        } else {
                            // After unlocking, taps are ignored while isAnimating is true.
                            // Otherwise each tap shows a toast and reopens the developer page.
                            if (fragment.isAnimating) return true
                            Toast.makeText(
                                fragment.context,
                                "No need, you are already a Nova developer.",
                                Toast.LENGTH_SHORT
                            ).show()
                            fragment.toggleSettingsPage(
                                AppLoadCallback.DEV,
                                true
                            )
                            Handler().postDelayed(DialogActionRunnable(fragment, 8), 700)
                        }
                    }
                }
            }
        }
        // Returning true for every action keeps the whole gesture coming to this listener.
        return true
    }
}
