/*
 * Coroutine body that waits one second and then inverts the visible flag once. Every launch
 * inverts the flag again.
 */
package app.prisaza

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ToggleAfterDelay(val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        visibleState.value = !visibleState.value
    }
}
