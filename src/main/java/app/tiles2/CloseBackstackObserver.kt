/*
 * Mirrors a boolean flow onto the back-press callback's enabled flag while the owner is started.
 */
package app.tiles2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import flowutil.FlowCollectors
import kotlinx.coroutines.flow.Flow

class CloseBackstackObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val callback: BackPressCallback
) {
    suspend fun observe() {
        // When the owner drops below started, collection stops but the callback keeps the last
        // value it received.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Enables the back-press callback only while the flow reports true
            FlowCollectors.collect(flow) { enabled ->
                callback.isEnabled = enabled
            }
        }
    }
}
