/*
 * Click action that pauses when the state captured at construction says playing, and plays
 * otherwise; a null controller or null transport controls makes it do nothing.
 */
package app.mediaplayer

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import media.MediaPlayerCardUIState

class PlayPauseToggleAction(
    private val currentState: MediaPlayerCardUIState,
    private val target: MediaPlayerCardViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        if (currentState.isPlaying) {
            target.mediaController?.transportControls?.pause()
        } else {
            target.mediaController?.transportControls?.play()
        }
    }
}
