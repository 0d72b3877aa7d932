/*
 * Runnable that asks the bottom header to refresh its action buttons.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.HeaderBottom

private class ViewActionRunnable(
    private val header: HeaderBottom
) : Runnable {
    override fun run() {
        header.updateActionButtons()
    }
}
