/*
 * Copies the playing flag into a Compose state from a coroutine, publishing true after a 300 ms
 * delay and false at once.
 */
package app.ui.videoplayer

import androidx.compose.runtime.MutableState as i0_2
import com.google.android.exoplayer2.Player as k0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class VideoPlayerListener(
    private val scope: CoroutineScope,
    private val isPlayingState: i0_2<Boolean>
) : k0_2.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        scope.launch {
            if (isPlaying) {
                delay(300)
            }
            isPlayingState.value = isPlaying
        }
    }
}
