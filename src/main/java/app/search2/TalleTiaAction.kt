/*
 * Action for the menu item labelled by tileUsageLabel in TileMenuBuilder. It logs the click and
 * launches TalleTiaClick with the adapter's view model and the app on the view model scope's IO
 * dispatcher.
 */
package app.search2

import android.util.Log
import app.search.coroutines.TalleTiaClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.flowlayout.viewModelScope
import app.launcher.LauncherItem

class TalleTiaAction(private val adapter: SearchTilesAdapter, private val app: LauncherItem.AppEntry) : () -> Unit {
    override fun invoke() {
        val viewModel = adapter.viewModel
        Log.d("SearchViewModel", "onTalleTiaClicked() called with: appEntity = $app")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            TalleTiaClick(viewModel, app)
        }
    }
}
