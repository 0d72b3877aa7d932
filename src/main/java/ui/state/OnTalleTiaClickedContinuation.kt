package ui.state

import android.provider.Settings
import com.evbetro.kotlintiles.talletia.ui.settings.DigitalWellbeingSettingsViewModel
import permissions.AppCoreRouter

/**
 * Emits the next state depending on whether usage access and the overlay
 * permission are both granted.
 */
suspend fun DigitalWellbeingSettingsViewModel.onTalleTiaClicked() {
    // Both permissions are required; the overlay check runs only if usage access is already
    // granted.
    val hasAllPermissions = AppCoreRouter.isGranted(
        "USAGE_ACCESS",
        context,
        false
    ) && Settings.canDrawOverlays(
        context
    )
    // All permissions granted maps to Loading; any missing maps to Ready.
    val nextState =
        if (hasAllPermissions) {
            LoadState.Loading
        } else {
            LoadState.Ready
        }
    _onCaptchaPromptChanged.emit(nextState)
}
