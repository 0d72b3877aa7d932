/*
 * Holds a MediaPlayerCardViewModel so that invoking this object inside composition renders
 * MediaPlayerCardUi.MediaPlayerCard with it.
 */
package app.prisaza

import androidx.compose.runtime.Composable
import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel

class MediaPlayerCardWrapper(
    private val viewModel: MediaPlayerCardViewModel,
) {
    @Composable
    operator fun invoke() {
        MediaPlayerCardUi.MediaPlayerCard(
            viewModel = viewModel
        )
    }
}
