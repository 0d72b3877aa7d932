/*
 * Stores a callback whose argument type is erased, and uses variant to decide what to pass.
 * Variant 0 treats it as a route callback and passes TalleTiaSelection; any other value passes
 * UsageGoalOperation.ADD.
 */
package app.talletia.ui

import app.feature.calculator.UsageGoalOperation
import app.talletia.navigation.Route

internal class TalleTiaSelectOrAddAction(private val variant: Int, private val callback: Function1<*, Unit>) : Function0<Unit> {
    /**
     * The casts cannot check the argument type at runtime, so a callback of the wrong type for the
     * variant fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0 -> (callback as (Route) -> Unit).invoke(Route.TalleTiaSelection)
            else -> (callback as (UsageGoalOperation) -> Unit).invoke(UsageGoalOperation.ADD)
        }
    }
}
