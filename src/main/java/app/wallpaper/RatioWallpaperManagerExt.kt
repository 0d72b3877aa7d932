package app.wallpaper

import android.graphics.Bitmap

/**
 * Extension of [RatioWallpaperManager] allowing to save a bitmap as the custom wallpaper.
 *
 * @param bitmap The [Bitmap] to be saved
 */
suspend fun RatioWallpaperManager.setCustomWallpaperFromBitmapSuspend(bitmap: Bitmap) =
    saveBitmapInternally(bitmap, "customWallpaper", true)
