/*
 * Runnable that hides the bottom header's title, subtitle and action buttons together in one run.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.HeaderBottom

private class ActionRunnable(
    private val headerBottom: HeaderBottom
) : Runnable {
    override fun run() {
        headerBottom.showTitle(false)
        headerBottom.showSubtitle(false)
        headerBottom.showButtons(false)
    }
}
