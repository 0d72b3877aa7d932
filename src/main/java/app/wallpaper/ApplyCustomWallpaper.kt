package app.wallpaper

import android.net.Uri

/**
 * Applies a custom wallpaper from a Uri.
 *
 * This function prepares the wallpaper from the URI and then applies it.
 *
 * @param uri The URI pointing to the wallpaper image.
 */
suspend fun RatioWallpaperManager.applyCustomWallpaper(uri: Uri) {
    // The same uri is both prepared and applied, preparing first.
    prepareWallpaper(uri)
    applyWallpaper(uri)
}
