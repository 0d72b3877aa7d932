/*
 * Reacts to drag data by switching the dock to the tiles section and collapsing the tiles bottom
 * sheet, collecting only while the owner is started.
 */
package app.tiles2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.tiles.TilesFragment
import app.dragdrop.DragData
import flowutil.FlowCollectors
import app.insets.DockSection
import kotlinx.coroutines.flow.Flow

class BottomSheetObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<DragData?>,
    private val fragment: TilesFragment
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectors.collect(flow) { dragData ->
                if (dragData != null) {
                    fragment.mainViewModel.dockSections.activate(DockSection.TILES)
                    // 4 = collapsed
                    fragment.bottomSheetBehavior?.setState(4)
                }
            }
        }
    }
}
