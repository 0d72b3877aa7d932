/*
 * Declares the media player card composable, which takes a modifier, notification, emptiness and
 * visibility flags, and the card view model.
 */
package app.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel

@Composable
public fun MediaPlayerCardComposable(
    modifier: Modifier,
    isNotificationEnabled: Boolean,
    isEmpty: Boolean,
    isVisible: Boolean,
    viewModel: MediaPlayerCardViewModel
) {
}
