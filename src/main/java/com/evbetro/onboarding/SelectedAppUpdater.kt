/*
 * Stores the chosen wallpaper in the onboarding state and, when a wallpaper is given rather than
 * null, submits it through the view model.
 */
package com.evbetro.onboarding

import androidx.lifecycle.viewModelScope
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.wallpaper.WallpaperItem

class SelectedAppUpdater(private val receiver: OnBoardingViewModel) : (WallpaperItem?) -> Unit {
    override fun invoke(app: WallpaperItem?) {
        receiver.state.update { s -> s.copy(selectedWallpaper = app) }
        // A null wallpaper clears the selection in state without submitting anything.
        app?.let {
            // This launch names no dispatcher, so it runs on the dispatcher viewModelScope uses by
            // default.
            receiver.viewModelScope.launch { receiver.submitWallpaper(app) }
        }
    }
}
