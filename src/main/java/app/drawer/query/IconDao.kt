/*
 * Declares the tile and drawer reads and writes. The Flow methods return at once and emit again on
 * changes, while the suspend methods finish once their query is done.
 */
package app.drawer.query

import android.content.ComponentName
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the tiles and drawers tables of TilesDB.
 */
interface IconDao {
    suspend fun resetTileIsNew()
    /**
     * A tile is matched by its component name together with a user handle, as in
     * updateTileLabelByComponent.
     */
    suspend fun updateTileIsNew(componentName: ComponentName, userHandle: Int, isNew: Boolean)
    suspend fun getAllDrawers(): List<DrawerEntity>
    suspend fun getTilesForDrawer(drawerId: Int): List<TileEntity>
    fun getRootTiles(): Flow<List<TileEntity>>
    /**
     * Each DrawerWithTiles pairs a drawer with the tiles whose drawerId equals its id.
     */
    fun observeDrawers(): Flow<List<DrawerWithTiles>>
    suspend fun deleteTilesByPackageAndUser(packageName: String, userHandle: Int)
    suspend fun deleteNonNullDrawerTiles()
    suspend fun openDrawers(drawerIds: IntArray)
    suspend fun closeAllDrawers()
    suspend fun deleteTilesByDrawer(drawerId: Int)
    suspend fun openUnlockedDrawers()
    suspend fun deleteNonNullDrawers()
    suspend fun deleteAllTiles()
    suspend fun deleteDrawer(id: Int)
    suspend fun updateTileLabel(id: Int, label: String)
    suspend fun getDrawerById(id: Int): DrawerEntity?
    fun observeTiles(): Flow<List<TileEntity>>
    fun observeTilesInDrawers(): Flow<List<TileEntity>>
    suspend fun insertDrawer(drawer: DrawerEntity): Long
    fun observeLockedDrawers(): Flow<List<DrawerWithTiles>>
    suspend fun deleteAllDrawers()
    suspend fun updateDrawerLocked(id: Int, locked: Boolean)
    suspend fun deleteTiles(tiles: ArrayList<TileEntity>)
    suspend fun insertTiles(tiles: List<TileEntity>)
    suspend fun deleteTilesByPackage(packageName: String)
    fun observeNonNullDrawers(): Flow<List<DrawerWithTiles>>
    suspend fun getUserHandleForComponent(name: ComponentName): Int?
    suspend fun deleteTile(tile: TileEntity)
    suspend fun updateTileLabelByComponent(name: ComponentName, userHandle: Int, label: String)
    /**
     * This method is neither suspend nor a Flow, so it blocks its caller; Room rejects such calls
     * on the main thread unless that is allowed.
     */
    fun insertTile(tile: TileEntity)
}
