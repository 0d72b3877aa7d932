/*
 * Sorts background tile events into two cases. A double tap launches DoubleTapLockJob with the
 * fragment's context, and a long press logs its coordinates and launches BackgroundLongPressJob on
 * the Default dispatcher. Null and all other events are ignored.
 */
package app.mainlist

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.ui.mainlist.BackgroundLongPressJob
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tiles.TileEvent

class DoubleTapEventHandler(
    private val fragment: MainListFragment
) {

    /**
     * Returns as soon as a job is launched and never waits for it to finish.
     */
    suspend operator fun invoke(it: TileEvent?) {
        if (it == TileEvent.DoubleTap) {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            viewModel.viewModelScope.launch(block = DoubleTapLockJob(viewModel = viewModel, context = context))
        } else if (it is TileEvent.LongPress) {
            val viewModel = fragment.viewModel
            val x = it.x
            val y = it.y
            Log.d("MainListFragmentViewMod", "onBackgroundLongPress() called with: x = $x, y = $y")
            viewModel.viewModelScope.launch(Dispatchers.Default, block = BackgroundLongPressJob(viewModel, x, y))
        }
    }
}
