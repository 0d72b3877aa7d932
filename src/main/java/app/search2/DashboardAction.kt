/*
 * Runs the dashboard menu choice for an app tile. When fingerprint is true, it registers a
 * FingerprintAnimationListener on the tile's fingerprint view and sets its speed to 2.0 first. It
 * then logs the click and runs DashboardClick on the view model scope's IO dispatcher.
 */
package app.search2

import android.util.Log
import app.search.coroutines.DashboardClick
import app.ui.binding.TileItemBinding
import app.launcher.LauncherItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.flowlayout.viewModelScope

class DashboardAction(private val fingerprint: Boolean, private val adapter: SearchTilesAdapter, private val binding: TileItemBinding, private val entity: SearchTileItemViewEntity, private val app: LauncherItem.AppEntry) : () -> Unit {
    override fun invoke() {
        if (fingerprint) {
            binding.fingerprintView.apply {
                l(FingerprintAnimationListener(binding, this, entity))
                speed = 2.0f
                t()
                r()
            }
        }
        val viewModel = adapter.viewModel
        Log.d("SearchViewModel", "onDashboardClicked() called with: appEntity = $app")
        // The launch does not wait for the fingerprint animation, so DashboardClick starts while
        // the tile is still changing.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            DashboardClick(viewModel, app)
        }
    }
}
