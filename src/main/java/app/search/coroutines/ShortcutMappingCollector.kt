/*
 * Wraps a downstream flow collector. Each emitted list of shortcut ids becomes a map keyed by
 * package name, built from the view model's shortcut index.
 */
package app.search.coroutines

import app.shortcuts.AppShortcutId
import com.evbetro.kotlintiles.ui.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted list of shortcut ids to the matching shortcuts, keyed by package name
class ShortcutMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: SearchViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Ids whose package or shortcut is absent from the index are dropped. If two ids share a
        // package, toMap keeps only the later pair.
        val mapping = (value as List<AppShortcutId>).mapNotNull { appShortcutId ->
            viewModel.appSearchIndex.shortcuts
                .value[appShortcutId.packageName]?.firstOrNull {
                    it.appShortcutId == appShortcutId
                }?.let {
                    Pair(appShortcutId.packageName, listOf(it))
                }
        }.toMap()
        collector.emit(mapping as T)
    }
}
