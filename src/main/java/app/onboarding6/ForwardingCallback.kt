package app.onboarding6

import app.onboarding.routes.Route

// Kind 0 forwards a Route, any other kind forwards a String
class ForwardingCallback(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : (Any) -> Unit {
    /**
     * A value of the wrong type for kind throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> callback(value as Route)
            else -> callback(value as String)
        }
    }
}
