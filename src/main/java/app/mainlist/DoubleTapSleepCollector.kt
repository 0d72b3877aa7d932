/*
 * Passes each tile event to DoubleTapEventHandler only while the lifecycle owner is at least
 * STARTED; collection is cancelled on stop and restarted on the next start.
 */
package app.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import tiles.TileEvent

internal class DoubleTapSleepCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<TileEvent>,
    private val block: DoubleTapEventHandler
) {

    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A newer event cancels a handler call that is still running.
            flow.collectLatest { block(it) }
        }
    }
}
