/*
 * Loads the default tools through the view model and publishes them as the UI state's preview
 * item.
 */
package app.widgetslist

import app.async.AsyncJob
import widgetlist.PreviewItem
import com.daldatia.feature.root.widgetslist.viewmodel.WidgetsListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class LoadMocksContinuation(
    private val viewModel: WidgetsListViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadDefaultTools()
            .collectLatest { job ->
                val previewItem = (job as? AsyncJob.Success)?.items?.let { PreviewItem.Loaded(it) }
                viewModel.uiState.update {
                    it.copy(previewItem = previewItem)
                }
            }
    }
}
