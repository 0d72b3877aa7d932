/*
 * Singleton no-argument function that returns true on every call.
 */
package app.onboarding3

data object AlwaysTrueFunction : () -> Boolean {
    override fun invoke(): Boolean = true
}
