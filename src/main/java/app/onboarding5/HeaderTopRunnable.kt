/*
 * Runnable that hides both the title and the subtitle of the top header.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.HeaderTop

private class HeaderTopRunnable(
    private val headerTop: HeaderTop
) : Runnable {
    override fun run() {
        headerTop.showTitle(false)
        headerTop.showSubtitle(false)
    }
}
