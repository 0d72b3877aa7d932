/*
 * Filters each emitted map to shortcuts whose name contains query, case ignored, and removes
 * packages that end up empty before passing it on.
 */
package app.shortcuts

import kotlinx.coroutines.flow.FlowCollector

class SearchShortcutsCollector(
    private val downstream: FlowCollector<Map<String, List<AppShortcut>>>,
    private val query: String
) : FlowCollector<Map<String, List<AppShortcut>>> {
    override suspend fun emit(value: Map<String, List<AppShortcut>>) {
        downstream.emit(
            value
                .mapValues { entry ->
                    val shortcuts = entry.value
                    // An empty query matches every name, so all shortcuts pass.
                    shortcuts.filter { it.name.contains(query, ignoreCase = true) }
                }
                .filterValues { it.isNotEmpty() }
        )
    }
}
