/*
 * Replaces the view model's state with the first app list from the repository, excluding this
 * app's own package; if there is none, the state becomes an empty list.
 */
package app.usage2

import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class FetchAllAppsCollector(private val viewModel: SetTalleTiaViewModel) {
    suspend fun fetchAllApps() {
        viewModel.stateFlow.update {
            viewModel.packageRepository.appsFlow().firstOrNull()
                ?.filter { it.packageName != viewModel.context.packageName } ?: emptyList()
        }
    }
}
