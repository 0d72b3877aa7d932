/*
 * Waits half a second, then has the media player view model apply its seek.
 */
package mediaplayer.coroutines

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import kotlinx.coroutines.delay

class SeekToCoroutine(
    private val viewModel: MediaPlayerCardViewModel
) {
    suspend fun run() {
        delay(500L)
        viewModel.applySeek()
    }
}
