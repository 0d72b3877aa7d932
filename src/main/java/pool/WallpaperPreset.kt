package pool

/**
 * A bundled wallpaper: [key] names its drawables (wallpaper_<key>_light, wallpaper_<key>_dark).
 */
class WallpaperPreset(val key: String, val title: String)
