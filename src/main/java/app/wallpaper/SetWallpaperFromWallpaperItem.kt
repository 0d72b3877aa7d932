package app.wallpaper

/**
 * Sets the wallpaper from a [WallpaperItem].
 *
 * Applies the item's image URI as the dark and its thumbnail URI as the light wallpaper.
 *
 * @param item The [WallpaperItem] containing the wallpaper.
 */
suspend fun RatioWallpaperManager.setWallpaperFromWallpaperItem(item: WallpaperItem?) {
    // A null item passes null to both calls.
    applyDarkWallpaperUri(item?.imageUri)
    applyLightWallpaperUri(item?.thumbnailUri)
}
