/*
 * Picks the card body: NotificationAccessPreview when isEmpty is true, the media card content when
 * state.value.isNotificationEnabled is true, and otherwise NotificationSettingsButton content that
 * animates in and out with the isNotificationEnabled parameter.
 */
package app.mediaplayer

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import media.MediaPlayerCardUIState
import w.a0_2

@Composable
public fun RatioCardWrapperContent(
    isEmpty: Boolean,
    isNotificationEnabled: Boolean,
    viewModel: MediaPlayerCardViewModel,
    state: State<MediaPlayerCardUIState>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    if (isEmpty) {
        NotificationAccessPreview()
    } else if (state.value.isNotificationEnabled) {
        // Keying on contentKey discards the content's remembered state and composes it fresh
        // whenever the key changes.
        key(state.value.contentKey) {
            // The isNotificationEnabled parameter, not the state field, drives isExpanded here.
            MediaPlayerCardContent(
                isExpanded = isNotificationEnabled,
                state = state.value,
                viewModel = viewModel
            )
        }
    } else {
        // The enter and exit transitions come from a0_2.j and a0_2.i.
        AnimatedVisibility(
            visible = isNotificationEnabled,
            enter = a0_2.j(3, null),
            exit = a0_2.i(null, null, null, 15)
        ) {
            AnimatedVisibilityContent(launcher)
        }
    }
}
