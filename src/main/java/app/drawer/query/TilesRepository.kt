/*
 * Keeps the tile and drawer rows in IconDao in step with the installed apps and with user edits.
 * As an AppListSink, it receives app entries and counts and deletes the tiles that no longer
 * apply. The other suspend methods read the current rows, reorder or prune them in memory, and
 * write them back with order values 0, 1, 2 and so on. It is its own CoroutineScope, using
 * CoroutineContextHolder's context, so updateTile can launch an insert without suspending the
 * caller.
 */
package app.drawer.query

import android.util.Log
import app.apps.TileItem
import app.launcher.sync.AppListSink
import app.notification5.CoroutineContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlin.coroutines.CoroutineContext

class TilesRepository(internal val dao: IconDao) : CoroutineScope, AppListSink {

    private val contextHolder = CoroutineContextHolder()

    override val coroutineContext: CoroutineContext
        get() = contextHolder.context

    override suspend fun submitAppEntries(tiles: List<TileItem>) {
        val newTiles = tiles.map { it.packageName }
        val currentTiles = dao.observeTiles().first().map { it.packageName }
        // Stored packages absent from the new list are deleted; for example, stored [a, b, c] and
        // new [a, c] deletes b's tiles.
        val uninstalledTiles = currentTiles.filterNot { newTiles.contains(it) }
        uninstalledTiles.forEach { dao.deleteTilesByPackage(it) }
    }
    override suspend fun submitCounts(tiles: List<Pair<String, Int>>) {
        // Each pair deletes the tiles matching its package string, with its Int passed as the user
        // argument.
        tiles.forEach { p -> p.first?.let { pkg -> p.second?.let { dao.deleteTilesByPackageAndUser(pkg, it) } } }
    }

    suspend fun addDrawer2(entity: DrawerEntity, index: Int) {
        val data = dao.getAllDrawers().toMutableList()
        var firstStep = index
        // Drop any existing copy of the drawer, shifting the target index if it sat before it
        for (i in data.indices.reversed()) {
            Log.d(TAG, "addDrawer1: ${data[i].order} - ${data[i].id}")
            if (data[i].id == entity.id) {
                Log.e(TAG, " REMOVED ^")
                data.removeAt(i)
                // Removing a copy that sits before the target shifts later rows down, so the
                // target drops by one; for example, [A, B, C, D] with B moved to 3 becomes [A, C,
                // B, D].
                if (index > i) firstStep = index - 1
            }
        }
        Log.d(TAG, "addDrawer() called with: drawerEntity = $entity, index = $firstStep")
        // Clamped to 0..size so that add never throws.
        val checkedIndex = if (firstStep < 0) 0 else if (firstStep > data.size) data.size else firstStep
        data.forEach { Log.d(TAG, "DRAWER:: $it") }
        Log.d(TAG, "addDrawer: $entity in $firstStep")
        data.add(checkedIndex, entity)
        // Every drawer is rewritten with its list position as order, keeping the orders dense from
        // 0.
        val ordered = data.mapIndexed { i, drawer -> drawer.copy(order = i) }
        ordered.forEach { dao.insertDrawer(it) }
    }

    suspend fun addDrawerLast(drawerEntity: DrawerEntity): Int {
        return dao.insertDrawer(drawerEntity).toInt()
    }

    suspend fun addTilesToDrawer(newIndex: Int, bounds: Int, tiles: List<TileEntity>): Unit? {
        // Clearing drawerId makes these tiles root tiles.
        tiles.forEach { it.drawerId = null }
        val dataTiles = dao.getRootTiles().first().toMutableList()
        // Nothing is written when the total would exceed bounds; for example, 8 root tiles plus 3
        // new ones with bounds 10 returns null.
        if ((dataTiles.size + tiles.size) > bounds) return null
        if (dataTiles.isEmpty()) return saveTileOrder(tiles)
        // The insert position is clamped to 0..size.
        dataTiles.addAll(newIndex.coerceIn(0, dataTiles.size), tiles)
        saveTileOrder(dataTiles)
        return Unit
    }

    suspend fun moveTiles(newIndex: Int, bounds: Int, tiles: List<TileEntity>) {
        withContext(Dispatchers.IO) {
            addTilesToDrawer(newIndex, bounds, tiles)
        }
    }

    suspend fun deleteAll() {
        dao.deleteAllTiles()
        dao.deleteAllDrawers()
    }

    suspend fun deleteDrawer(drawId: Int) {
        dao.deleteTilesByDrawer(drawId)
        dao.deleteDrawer(drawId)
    }
    suspend fun deleteDrawerTiles(drawId: Int) {
        dao.deleteTilesByDrawer(drawId)
    }

    suspend fun updateTileOrder(values: List<Int>) {
        dao.openDrawers(values.toIntArray())
    }

    suspend fun removeTile(item: TileEntity) {
        if (item.drawerId == null) {
            dao.deleteTile(item)
            return
        }
        // The walk runs backwards so that removeAt does not shift indices not yet visited; the
        // drawer's remaining tiles are then renumbered.
        val collections = dao.getTilesForDrawer(item.drawerId!!).toMutableList()
        val iterator = collections.indices.reversed().iterator()
        while (iterator.hasNext()) {
            val i = iterator.next()
            val cid = collections[i].id
            if (cid == item.id) collections.removeAt(i)
        }
        dao.deleteTile(item)
        saveTileOrder(collections)
    }
    suspend fun removeTiles(items: List<TileEntity>) {
        // Tiles without an id are skipped.
        items.forEach { if (it.id == null) {} else removeTile(it) }
        // Only the first item's drawerId is checked; drawer tiles were already renumbered by
        // removeTile.
        if (items.firstOrNull()?.drawerId != null) return
        saveTileOrder(dao.getRootTiles().first())
    }

    suspend fun resetTilesRepositoryExceptDock() {
        dao.deleteNonNullDrawerTiles()
        dao.deleteNonNullDrawers()
    }

    suspend fun updateDrawerIcon(id: Int, locked: Int) {
        // first throws NoSuchElementException if no drawer has this id.
        val drawer = dao.getAllDrawers().first { it.id == id }
        dao.insertDrawer(drawer.copy(animatedIcon = locked))
    }

    suspend fun updateDrawer(drawerEntity: DrawerEntity) {
        dao.insertDrawer(drawerEntity)
    }

    suspend fun saveTileOrder(tiles: List<TileEntity>) {
        var order = 0
        // Mutates the given entities in place before one batch insert.
        tiles.forEach { it.order = order++ }
        dao.insertTiles(tiles)
    }

    fun updateTile(tileEntity: TileEntity) {
        // Returns at once; the insert runs on the IO dispatcher in this repository's scope.
        launch(Dispatchers.IO) {
            dao.insertTile(tileEntity)
        }
    }

    companion object {
        private const val TAG = "TilesRepository"
    }

}
