package onboarding.screens

import androidx.compose.runtime.MutableState
import app.onboarding.coroutines.OnBoardingState
import app.wallpaper.WallpaperItem

/**
 * Hands the wallpaper at the selected page to the callback, or null when the index is out of range.
 */
class WallpaperPickAction(
    private val model: OnBoardingState,
    private val onWallpaperPicked: (WallpaperItem?) -> Unit,
    private val selectedIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // getOrNull gives null for a negative or past-end page, e.g. page 5 of five items.
        onWallpaperPicked(model.wallpapers.getOrNull(selectedIndex.value))
    }
}
