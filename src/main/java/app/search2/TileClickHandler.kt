/*
 * Turns a tile position into a click by launching tileClickCoroutine on the adapter's lifecycle
 * scope on Main, where it binds views and may show a dialog.
 */
package app.search2

import app.ui.binding.TileItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TileClickHandler(
    private val adapter: SearchTilesAdapter,
    private val binding: TileItemBinding
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.lifecycleScope.launch(Dispatchers.Main) {
            adapter.tileClickCoroutine(position, binding)
        }
    }
}
