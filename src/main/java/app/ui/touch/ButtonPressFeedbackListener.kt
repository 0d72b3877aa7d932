/*
 * Gives a button touch feedback. Pressing dims it to half opacity. Lifting the finger fires its
 * click, and both lifting and cancelling post a ButtonFadeInRunnable. The fade-in is delayed so
 * the dimmed state lasts at least 300 ms from the press.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import com.evbetro.uicomponents.buttons.EvbetroButton

class ButtonPressFeedbackListener(private val button: EvbetroButton) : View.OnTouchListener {
    /**
     * Set on ACTION_DOWN and read on release or cancel to size the fade-in delay.
     */
    private var pressStartMillis: Long = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            0 -> {
                pressStartMillis = System.currentTimeMillis()
                button.animate().alpha(0.5f).setDuration(300).start()
            }
            1 -> {
                button.callOnClick()
                val elapsed = System.currentTimeMillis() - pressStartMillis
                // For example, a release 120 ms after the press posts the fade-in 180 ms later,
                // and a release after 400 ms posts it with no delay.
                val delay = if (elapsed < 300) 300 - elapsed else 0L
                button.postDelayed(ButtonFadeInRunnable(button, this), delay)
            }
            // ACTION_CANCEL restores opacity without firing a click.
            3 -> {
                val elapsed = System.currentTimeMillis() - pressStartMillis
                val delay = if (elapsed < 300) 300 - elapsed else 0L
                button.postDelayed(ButtonFadeInRunnable(button, this), delay)
            }
        }
        // Returning true consumes every event, so this view goes on receiving the rest of the
        // gesture.
        return true
    }
}
