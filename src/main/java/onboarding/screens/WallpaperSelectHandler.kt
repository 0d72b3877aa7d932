/*
 * Returns a wallpaper-click callback that always stores the choice in wallpaperState. If viewModel
 * has an initialWallpaper, the callback only launches scrollState.show() in scope. Otherwise it
 * reports the wallpaper through onAppSelected and then navigates to Route.IconPack.
 */
package onboarding.screens

import app.onboarding.coroutines.OnBoardingState
import app.wallpaper.WallpaperItem
import app.onboarding.coroutines.OnboardingScrollState
import app.onboarding.routes.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

fun WallpaperSelectHandler(viewModel: OnBoardingState, scope: CoroutineScope, onAppSelected: (WallpaperItem) -> Unit, onIconPack: (Route) -> Unit, wallpaperState: MutableState<WallpaperItem?>, scrollState: OnboardingScrollState): (WallpaperItem) -> Unit
        = { wallpaper ->
    wallpaperState.value = wallpaper
    if (viewModel.initialWallpaper != null) {
        scope.launch {
            scrollState.show()
        }
    } else {
        // The choice is reported before navigation starts.
        onAppSelected(wallpaper)
        onIconPack(Route.IconPack)
    }
}
