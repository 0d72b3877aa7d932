package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import kotlinx.coroutines.CoroutineScope

// Runs the sheet state's suspending transition for the wallpapers screen.
suspend fun CoroutineScope.WallpapersScreenEffect(
    sheetState: u1_2
) {
    // Must run inside a coroutine. OnIconPackClickAction launches it.
    sheetState.hide()
}
