/*
 * Wraps an upstream flow of shortcut maps keyed by package name and drops the entries for hidden
 * apps before passing each map on. Collecting the wrapper collects upstream through a private
 * collector. For every map it receives, that collector queries the view model's hidden-app
 * repository and forwards the filtered map downstream.
 */
package app.search.coroutines

import app.shortcuts.AppShortcut
import com.evbetro.kotlintiles.ui.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class HiddenShortcutsFlow(
    private val upstream: Flow<Map<String, List<AppShortcut>>>,
    private val viewModel: SearchViewModel,
) : Flow<Map<String, List<AppShortcut>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<AppShortcut>>>) {
        upstream.collect(HiddenShortcutsCollector(collector, viewModel))
    }

    private class HiddenShortcutsCollector(
        private val collector: FlowCollector<Map<String, List<AppShortcut>>>,
        private val viewModel: SearchViewModel,
    ) : FlowCollector<Map<String, List<AppShortcut>>> {
        override suspend fun emit(value: Map<String, List<AppShortcut>>) {
            // Keeps only the entries whose package is not among the hidden apps.
            val filtered = value.filterKeys { pkg ->
                val hidden = viewModel.appComponentRepository.observeHiddenApps().flowOn(Dispatchers.IO).first()
                hidden.none { it.packageName == pkg }
            }
            // An empty result is still emitted, so downstream sees one value per upstream
            // emission.
            collector.emit(filtered)
        }
    }
}
