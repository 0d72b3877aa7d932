/*
 * Runnable that ends a dock show: it makes the dock fully opaque and visible and clears
 * isAnimating.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView

private class DockShowRunnable(
    private val dock: OnboardingDockView
) : Runnable {
    override fun run() {
        dock.alpha = 1f
        dock.isAnimating = false
        dock.visibility = View.VISIBLE
    }
}
