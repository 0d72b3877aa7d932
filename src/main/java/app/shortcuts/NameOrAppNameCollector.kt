/*
 * Keeps, for each package, only shortcuts whose name contains query ignoring case, and drops
 * packages left with none before emitting downstream.
 */
package app.shortcuts

import kotlinx.coroutines.flow.FlowCollector

class NameOrAppNameCollector(
    private val downstream: FlowCollector<Map<String, List<AppShortcut>>>,
    private val query: String
) : FlowCollector<Map<String, List<AppShortcut>>> {
    override suspend fun emit(value: Map<String, List<AppShortcut>>) {
        downstream.emit(
            value.mapValues { entry ->
                entry.value.filter { it.name.contains(query, ignoreCase = true) }
            }.filterValues { it.isNotEmpty() }
        )
    }
}
