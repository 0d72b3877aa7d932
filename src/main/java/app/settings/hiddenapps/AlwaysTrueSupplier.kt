/*
 * Supplies a stateless Boolean function whose invoke returns true on every call.
 */
package app.settings.hiddenapps

object AlwaysTrueSupplier : () -> Boolean {
    override fun invoke() = true
}
