/*
 * Applies each emitted tiles view state to the fragment (whether the sheet can be dragged, its
 * collapse, the content alpha and the tiles dock items), collecting only while the owner is
 * started.
 */
package app.tiles2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.tiles.TilesFragment
import flowutil.FlowCollectors
import app.insets.DockSection
import kotlinx.coroutines.flow.Flow

class BottomSheetStateObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<TilesViewState>,
    private val fragment: TilesFragment
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectors.collect(flow) { state ->
                val behavior = fragment.bottomSheetBehavior
                if (behavior != null) {
                    behavior.draggable = state.isBottomSheetEnabled
                }
                // A disabled sheet is both locked and collapsed, so it cannot stay expanded while
                // it can no longer be dragged.
                if (!state.isBottomSheetEnabled && behavior != null) {
                    // 4 = collapsed
                    behavior.setState(4)
                }
                // These steps run even when the behavior is null, so the alpha and dock items
                // never depend on the sheet.
                fragment.binding.tilesContent.alpha = state.tilesAlpha
                val model = fragment.mainViewModel
                model.dockItems.update(DockSection.TILES, state.dockItems)
            }
        }
    }
}
