package app.tiles2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.tiles.TilesFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import m0.n

class BottomSheetLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val stateFlow: cl.c_2<Unit>,
    private val fragment: TilesFragment
) {
    // Expands the bottom sheet on every emitted event while the owner is at least STARTED.
    suspend fun collect() {
        // Collection is cancelled when the owner drops below STARTED and restarted on return, so
        // no expand is applied to a stopped fragment.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            stateFlow.n {
                // If the behavior is still null, the event is dropped.
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
