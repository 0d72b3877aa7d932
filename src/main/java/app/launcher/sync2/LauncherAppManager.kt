package app.launcher.sync2

import app.apps.ItemGroup
import app.apps.TileItem
import kotlinx.coroutines.flow.Flow

/**
 * The launcher activities of every profile, and their later additions and removals.
 */
interface LauncherAppManager {
    fun loadLauncherApps(): Result<List<TileItem>>

    fun observeChanges(): Flow<ItemGroup>
}
