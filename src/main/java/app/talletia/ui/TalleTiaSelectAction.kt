/*
 * Adapts a route callback into a no-argument action that always navigates to
 * Route.TalleTiaSelection.
 */
package app.talletia.ui

import app.talletia.navigation.Route

internal class TalleTiaSelectAction(private val onSelect: (Route) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(Route.TalleTiaSelection)
    }
}
