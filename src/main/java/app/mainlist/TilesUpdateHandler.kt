/*
 * Receives a list of tile entities and launches RemoveFromDockJob with it on the view model's
 * scope. The job runs on the Default dispatcher, and this handler does not wait for it.
 */
package app.mainlist

import androidx.lifecycle.viewModelScope
import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TilesUpdateHandler(private val fragment: MainListFragment) : (List<TileEntity>) -> Unit {
    override fun invoke(tiles: List<TileEntity>) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(
            Dispatchers.Default,
            block = RemoveFromDockJob(
                viewModel,
                tiles
            )
        )
    }
}
