/*
 * Reads every stored drawer and maps it to a default drawer item, in the order the dao returns,
 * using its animatedIcon as the drawer type.
 */
package onboarding.usecase

import app.drawer.query.TilesRepository
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel

class DrawerItemsLoader(
    val tiles: TilesRepository
) {
    suspend fun loadItems(): List<CustomDrawerViewModel.DefaultDrawerItem> =
        tiles.dao.getAllDrawers().map {
            CustomDrawerViewModel.DefaultDrawerItem(
                label = it.label,
                drawerType = it.animatedIcon
            )
        }
}
