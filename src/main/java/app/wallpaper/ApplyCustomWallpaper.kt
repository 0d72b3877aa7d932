package app.wallpaper

import android.net.Uri

/**
 * Applies a custom wallpaper from a Uri.
 *
 * This function sets the URI as the light and then as the dark wallpaper.
 *
 * @param uri The URI pointing to the wallpaper image.
 */
suspend fun RatioWallpaperManager.applyCustomWallpaper(uri: Uri) {
    // The same uri becomes the light and the dark wallpaper, light first.
    applyLightWallpaperUri(uri)
    applyDarkWallpaperUri(uri)
}
