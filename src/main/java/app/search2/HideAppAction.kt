/*
 * Hide menu choice for an app tile. It logs the click and launches HideClickedContinuation with
 * the adapter's view model and the app on the view model scope's IO dispatcher, then returns to
 * the caller at once.
 */
package app.search2

import android.util.Log
import app.launcher.LauncherItem
import com.evbetro.kotlintiles.ui.search.HideClickedContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.flowlayout.viewModelScope

class HideAppAction(private val adapter: SearchTilesAdapter, private val app: LauncherItem.AppEntry) : () -> Unit {
    override fun invoke() {
        val viewModel = adapter.viewModel
        Log.d("SearchViewModel", "onHideClicked() called with: appEntity = $app")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            HideClickedContinuation(viewModel, app)
        }
    }
}
