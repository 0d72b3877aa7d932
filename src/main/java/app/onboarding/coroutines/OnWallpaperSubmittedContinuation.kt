/*
 * Starts applying the chosen wallpaper in a coroutine on the wallpaper manager's scope and returns
 * at once, without waiting for or seeing the result.
 */
package app.onboarding.coroutines

import app.wallpaper.WallpaperItem
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import kotlinx.coroutines.launch

internal suspend fun onWallpaperSubmitted(
    viewModel: OnBoardingViewModel,
    wallpaper: WallpaperItem,
) {
  val wallpaperManager = viewModel.onboardingUseCases.appDependencies.wallpaperManager
  wallpaperManager.scope.launch {
    app.wallpaper.setWallpaperFromItem(
        wallpaperManager = wallpaperManager,
        wallpaper = wallpaper,
    )
  }
}
