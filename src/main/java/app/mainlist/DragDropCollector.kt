/*
 * While the lifecycle owner is started, this class follows a visibility flag for the renlaLia drop
 * bar. When the bar is shown, it uses the drag data to pick which of the uninstall, remove and
 * cancel buttons appear. On each change it may also fade the dock hint in or out. The drag data
 * comes from DragDropManager's current state, not from the flow, so it must already be set when
 * the flag turns true.
 */
package app.mainlist

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dragdrop.DragDropManager
import app.dragdrop.TileType
import app.items.ItemType
import app.launcher.fadeIn
import app.launcher.fadeOut
import app.fenvovia.RatioDragDrawerData
import app.fenvovia.ShortcutRequest
import app.fenvovia.ShortcutSource
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import premium.ads.getPremiumSettings

internal class DragDropCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: MainListFragment,
    private val dragState: DragDropManager
) {

    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // If the flag changes again, collectLatest cancels this run, which can cut off the
            // suspended dock-state read further down.
            flow.collectLatest { visible ->
                fragment.binding!!.renlaLia.apply {
                    val dragData = dragState.dragState.value
                    if (visible) {
                        // Uninstall shows only for a TILES-type ShortcutRequest with at least one
                        // tile that is not a web shortcut. Null drag data gives false.
                        val showThirdTarget = dragData?.type == TileType.TILES &&
                                dragData is ShortcutRequest && dragData.tiles.any { it.type != ItemType.WEB_SHORTCUT }
                        // Remove and cancel never show together. Cancel is for a batch
                        // ShortcutRequest or any ShortcutSource; remove covers everything else,
                        // including null drag data.
                        val showSecondaryTarget =
                            (dragData is ShortcutRequest && dragData.isBatch()) || dragData is ShortcutSource
                        val showPrimaryTarget = !showSecondaryTarget
                        binding.btnUninstall.visibility = if (showThirdTarget) View.VISIBLE else View.GONE
                        binding.btnRemove.visibility = if (showPrimaryTarget) View.VISIBLE else View.GONE
                        binding.btnCancel.visibility = if (showSecondaryTarget) View.VISIBLE else View.GONE
                        binding.btnUninstall.alpha = 1f
                        binding.btnRemove.alpha = 1f
                        binding.btnCancel.alpha = 1f
                    }
                    visibility = if (visible) View.VISIBLE else View.GONE
                }
                if (getPremiumSettings().getBoolean("USE_NEW_ONBOARDING", true)) {
                    val dockState = fragment.viewModel.drawerTilesState.first()
                    // The hint is touched only when the dock is empty and the drag is not a
                    // RatioDragDrawerData. For example, an empty dock with a ShortcutSource drag
                    // fades the hint in on show and out on hide.
                    val hiddenHint = dockState.items.isEmpty() && dragState.dragState.value !is RatioDragDrawerData
                    if (hiddenHint) {
                        if (visible) {
                            fragment.binding!!.dockHintView.apply {
                                visibility = View.VISIBLE
                                fadeIn()
                            }
                        } else {
                            // The listener sets the hint to GONE once the fade ends.
                            fragment.binding!!.dockHintView.fadeOut(DockHintAnimationListener(fragment))
                        }
                    }
                }
            }
        }
    }
}
