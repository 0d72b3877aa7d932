/*
 * Runnable that ends a dock hide: it clears isAnimating, removes the dock from layout with GONE
 * and sets alpha to 0.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView

private class DockRunnable(
    private val dock: OnboardingDockView
) : Runnable {
    override fun run() {
        dock.isAnimating = false
        dock.visibility = View.GONE
        dock.alpha = 0f
    }
}
