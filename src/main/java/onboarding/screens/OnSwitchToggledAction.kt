/*
 * Click handler that reports the state's boolean, read at click time, to onToggle, then navigates
 * to the categories route.
 */
package onboarding.screens

import androidx.compose.runtime.MutableState
import app.onboarding.routes.Route

class OnSwitchToggledAction(
    private val onToggle: (Boolean) -> Unit,
    private val onNavigate: (Route) -> Unit,
    private val enabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        this.onToggle(this.enabledState.value)
        this.onNavigate(Route.Categories)
    }
}
