/*
 * Starts playback through the view model's media controller. A null controller or null transport
 * controls make the call a no-op.
 */
package app.prisaza

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel

class PlayAction(
    private val viewModel: MediaPlayerCardViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.mediaController?.transportControls?.play()
    }
}
