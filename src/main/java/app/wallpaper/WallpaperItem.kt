package app.wallpaper

import android.net.Uri

/**
 * A wallpaper entry that can be chosen in the wallpaper selector.
 *
 * @property id Identifier of this wallpaper.
 * @property title Title of this wallpaper.
 * @property thumbnailUri Uri of the image prepared before the wallpaper is applied.
 * @property imageUri Uri of the image that is applied as wallpaper.
 * @property isSelected Whether this wallpaper is selected.
 */
class WallpaperItem(
    val id: String,
    val title: String,
    val thumbnailUri: Uri?,
    val imageUri: Uri?,
    var isSelected: Boolean
)
