package onboarding.screens

import app.model3.ThreadModel
import androidx.compose.runtime.MutableState
import app.onboarding.routes.Route

/**
 * Click action with two variants: kind 0 clears the boolean state and routes to the quiz timer,
 * any other kind passes the thread model to the callback.
 */
class QuizTimerAction(
    private val kind: Int,
    private val callback: Function1<*, Unit>,
    private val payload: Any
) : () -> Unit {
    /**
     * Unchecked casts: kind 0 needs a MutableState<Boolean> payload and a Route callback,
     * otherwise a ThreadModel and its callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The flag is cleared before navigating, so it is already false when the route
            // changes.
            0 -> { (payload as MutableState<Boolean>).value = false; (callback as (Route) -> Unit)(Route.QuizTimer) }
            else -> { (callback as (ThreadModel) -> Unit)(payload as ThreadModel) }
        }
    }
}
