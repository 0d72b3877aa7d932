/*
 * Forwards each emitted tile list, which may be null, to OnboardingDockView.updateDockItems for
 * its accessor view.
 */
package app.onboarding.dock

import app.drawer.query.TileEntity
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView

class DockItemsFlowCollector(
    private val accessor: OnboardingDockView
) {
    suspend fun collect(list: List<TileEntity>?) {
        OnboardingDockView.updateDockItems(accessor, list)
    }
}
