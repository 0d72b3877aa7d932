/*
 * Pushes each dock state from the shared flow into the fragment's tiles dock while the owner is
 * started, toggling the dock's visibility and handing the items to its list adapter.
 */
package app.mainlist

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dock.DockViewState
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.flow.SharedFlow

class DockListObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val tilesFlow: SharedFlow<DockViewState>,
    private val fragment: MainListFragment
) {
    suspend fun observe() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            tilesFlow.collect { tilesState ->
                val b = fragment.binding!!
                b.tilesDock.apply {
                    visibility = if (tilesState.hasItems) View.VISIBLE else View.GONE

                    val list = tilesState.items
                    Log.d(logTag, "submitTiles() called with: list = $list")
                    // Skipped when the dock has no adapter attached.
                    listAdapter?.submitList(list)
                }
            }
        }
    }
}
