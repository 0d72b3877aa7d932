/*
 * Coroutine body that waits half a second, then clears the loading flag and inverts the refresh
 * flag.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagsAfterDelay(
    val loadingState: MutableState<Boolean>,
    val refreshState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        loadingState.value = false
        // The refresh flag is inverted rather than set, so every run changes its value, whatever
        // it was before.
        refreshState.value = !refreshState.value
    }
}
