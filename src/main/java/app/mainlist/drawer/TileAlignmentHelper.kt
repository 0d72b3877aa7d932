package app.mainlist.drawer

import app.drawer.query.DrawerEntity
import app.drawer.query.TilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TileAlignmentHelper {
    // Saves the drawer, then re-sorts its tiles on the IO dispatcher.
    suspend fun updateAlignment(repository: TilesRepository, drawer: DrawerEntity) {
        // The drawer is saved before the sort step, so sorting sees the updated drawer.
        repository.updateDrawer(drawer)
        // A drawer without an id throws IllegalArgumentException here, after it has already been
        // saved.
        val drawerId = requireNotNull(drawer.id)
        withContext(Dispatchers.IO) {
            SortTilesAlphabeticallyAction(repository, drawerId)
        }
    }
}
