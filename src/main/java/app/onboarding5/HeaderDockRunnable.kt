/*
 * Runnable that puts the dock back in layout as VISIBLE but fully transparent (alpha 0) and clears
 * isAnimating, so the dock takes space while unseen.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView

private class HeaderDockRunnable(
    private val dock: OnboardingDockView
) : Runnable {
    override fun run() {
        dock.alpha = 0f
        dock.isAnimating = false
        dock.visibility = View.VISIBLE
    }
}
