/*
 * Dock menu choice for an app tile. It logs the click, then runs DockClick with the adapter's view
 * model and the app on the view model scope's IO dispatcher, so invoke returns at once.
 */
package app.search2

import android.util.Log
import app.launcher.LauncherItem
import app.search.coroutines.DockClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.flowlayout.viewModelScope

class DockAction(private val adapter: SearchTilesAdapter, private val app: LauncherItem.AppEntry) : () -> Unit {
    override fun invoke() {
        val viewModel = adapter.viewModel
        Log.d("SearchViewModel", "onDockClicked() called with: appEntity = $app")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            DockClick(viewModel, app)
        }
    }
}
