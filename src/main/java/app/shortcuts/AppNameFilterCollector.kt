/*
 * Wraps a collector so each emitted package-to-shortcuts map reaches downstream with only the keys
 * listed in packageNames.
 */
package app.shortcuts

import kotlinx.coroutines.flow.FlowCollector

class AppNameFilterCollector(
    private val downstream: FlowCollector<Map<String, List<AppShortcut>>>,
    private val packageNames: List<String>
) : FlowCollector<Map<String, List<AppShortcut>>> {
    override suspend fun emit(value: Map<String, List<AppShortcut>>) {
        downstream.emit(value.filterKeys { it in packageNames })
    }
}
