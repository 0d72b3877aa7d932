/*
 * Composable slot content that only shows NotificationSettingsButton, wired to the given activity
 * result launcher.
 */
package app.mediaplayer

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable

@Composable
public fun AnimatedVisibilityContent(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    NotificationSettingsButton(launcher)
}
