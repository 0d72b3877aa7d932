/*
 * Handles a drop on the hint dock view by reading DragData from the event and passing it to the
 * view model's onTilesDropped with 0. The call runs on the Default dispatcher in the fragment's
 * lifecycle scope.
 */
package app.mainlist

import android.view.DragEvent
import androidx.lifecycle.lifecycleScope
import app.compat.getAppComponent
import app.dragdrop.DragData
import com.evbetro.kotlintiles.ui.dock.HintDockView
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HintDockDropListener(private val fragment: MainListFragment) :
    HintDockView.HintDropListener {
    override fun onDrop(event: DragEvent) {
        val dragData: DragData =
            event.getAppComponent(fragment.requireContext()) ?: return
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            fragment.viewModel.onTilesDropped(dragData, 0)
        }
    }
}
