/*
 * Registers a new VideoPlayerListener on the current player value, then returns a DisposeLambda
 * given that listener and both states.
 */
package app.ui.videoplayer

import M.H_2
import M.e1_2
import M.i0_2
import bd.o_2
import kotlinx.coroutines.CoroutineScope

public class VideoPlayerEffectLambda(
    private val scope: CoroutineScope,
    private val isPlayingState: i0_2<Boolean>,
    private val playerState: e1_2<o_2>
) : Function1<H_2, Any> {
    override fun invoke(disposableEffectScope: H_2): Any {
        val listener = VideoPlayerListener(scope, isPlayingState)
        playerState.value.a(listener)
        return DisposeLambda(listener, isPlayingState, playerState)
    }
}
