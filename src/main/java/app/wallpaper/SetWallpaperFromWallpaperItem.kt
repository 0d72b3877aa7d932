package app.wallpaper

/**
 * Sets the wallpaper from a [WallpaperItem].
 *
 * Clears both wallpaper caches, applies the item's image URI and then prepares its thumbnail URI.
 *
 * @param item The [WallpaperItem] containing the wallpaper.
 */
suspend fun RatioWallpaperManager.setWallpaperFromWallpaperItem(item: WallpaperItem?) {
    // Both caches are cleared first so neither keeps the previous wallpaper.
    RatioWallpaperManager.clearCache(lightWallpaperCache)
    RatioWallpaperManager.clearCache(darkWallpaperCache)
    // A null item passes null to both calls.
    applyWallpaper(item?.imageUri)
    prepareWallpaper(item?.thumbnailUri)
}
