package app.wallpaper

import kotlinx.coroutines.CoroutineScope

/**
 * Block launched on the manager's scope when a wallpaper of the chooser's list is picked.
 */
class SetWallpaperFromItemContinuation(
    private val manager: RatioWallpaperManager,
    private val item: WallpaperItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.setWallpaperFromWallpaperItem(item)
    }
}
