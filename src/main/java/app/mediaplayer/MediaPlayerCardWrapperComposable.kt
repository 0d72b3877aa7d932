/*
 * Composable wrapper that passes the card UI state and the per-controller click callback on to
 * MediaPlayerCardContent.
 */
package app.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import media.MediaControllerState
import media.MediaPlayerCardUIState

@Composable
public fun MediaPlayerCardWrapperComposable(
    modifier: Modifier,
    state: MediaPlayerCardUIState,
    onClick: (MediaControllerState) -> Unit
) {
    MediaPlayerCardContent(state = state, onClick = onClick)
}
