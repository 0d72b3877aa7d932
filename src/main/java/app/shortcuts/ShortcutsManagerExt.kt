/*
 * Streams shortcut maps limited to packages whose label contains query, case ignored, with
 * collection on the Default dispatcher.
 */
package app.shortcuts

import app.components.db.AppComponentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun ShortcutsManager.searchByAppName(
    componentsInfo: List<AppComponentEntity>,
    query: String
): Flow<Map<String, List<AppShortcut>>> {
    // Package names are fixed at call time, not per emission.
    val packageNames = componentsInfo
        .filter { it.label.contains(query, ignoreCase = true) }
        .map { it.packageName }
    return flow {
        shortcutsFlow.collect(AppNameFilterCollector(this, packageNames))
    }.flowOn(Dispatchers.Default)
}
