/*
 * Coroutine body that waits half a second and then inverts the visible flag once. Every launch
 * inverts the flag again.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ToggleAfterShortDelay(val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        visibleState.value = !visibleState.value
    }
}
