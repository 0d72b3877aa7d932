/*
 * Collapses the tiles bottom sheet each time the given flow emits, collecting only while the owner
 * is at least started.
 */
package app.tiles2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.tiles.TilesFragment
import flowutil.FlowCollectors
import kotlinx.coroutines.flow.Flow

class BottomSheetCollapseObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: TilesFragment
) {
    suspend fun observe() {
        // repeatOnLifecycle suspends until the owner is destroyed and restarts collection on each
        // start; if the behavior is null, an emission does nothing.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectors.collect(flow) {
                // 4 = collapsed
                fragment.bottomSheetBehavior?.setState(4)
            }
        }
    }
}
