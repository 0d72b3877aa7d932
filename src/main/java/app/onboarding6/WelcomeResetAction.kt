/*
 * Bundles three callbacks into one no-argument action that selects the Welcome route, then resets,
 * then closes.
 */
package app.onboarding6

import app.onboarding.routes.Route

class WelcomeResetAction(
    private val onWelcome: (Route) -> Unit,
    private val onReset: () -> Unit,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onWelcome(Route.Welcome)
        onReset()
        onClose()
    }
}
