package app.wallpaper

/**
 * One of the wallpaper options.
 *
 * @property id Identifier of this option.
 * @property title Title of this option.
 * @property subtitle Optional subtitle.
 * @property isDefault Whether this is the default option.
 * @property summary Optional summary text.
 */
class WallpaperOption(
    val id: String,
    val title: String,
    val subtitle: String?,
    val isDefault: Boolean,
    val summary: String?
)
