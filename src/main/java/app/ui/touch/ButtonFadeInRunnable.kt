/*
 * When run, animates the button back to full opacity over 300 ms.
 */
package app.ui.touch

import com.evbetro.uicomponents.buttons.EvbetroButton

class ButtonFadeInRunnable(private val button: EvbetroButton, private val touchListener: ButtonPressFeedbackListener) : Runnable {
    override fun run() {
        button.animate().alpha(1.0f).setDuration(300).start()
    }
}
