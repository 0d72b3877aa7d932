/*
 * After half a second, moves the media player view model's controller callback to the preferred
 * active media session, then reloads controllers and metadata.
 */
package mediaplayer.coroutines

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import kotlinx.coroutines.delay

class SetupControllersCoroutine(
    private val viewModel: MediaPlayerCardViewModel
) {
    suspend fun run() {
        delay(500L)
        // Unregistering first means the callback is not left on the old controller once
        // mediaController is replaced.
        viewModel.mediaController?.unregisterCallback(viewModel.mediaControllerCallback)
        val sessions = viewModel.mediaSessionManager.getActiveSessions(viewModel.componentName)
        // Prefer a session that is playing, buffering, connecting, seeking or skipping.
        viewModel.mediaController = sessions.firstOrNull {
            it.playbackState?.state in listOf(4, 5, 9, 10, 11, 6, 8, 3)
        } ?: sessions.firstOrNull()
        viewModel.mediaController?.registerCallback(viewModel.mediaControllerCallback)
        viewModel.fetchControllers()
        viewModel.refreshMetadata()
    }
}
