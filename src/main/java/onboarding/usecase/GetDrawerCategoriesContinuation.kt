/*
 * Emits the fixed DrawerCategories.categories list to the collector exactly once and returns.
 */
package onboarding.usecase

import app.drawer2.DrawerCategories
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import kotlinx.coroutines.flow.FlowCollector

class GetDrawerCategoriesContinuation {
    suspend fun invoke(collector: FlowCollector<List<CustomDrawerViewModel.DefaultDrawerItem>>) {
        collector.emit(DrawerCategories.categories)
    }
}
