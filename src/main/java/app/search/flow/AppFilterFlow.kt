/*
 * Wraps an upstream flow so that each emitted list of app components reaches the collector with
 * only the entries whose package name is in InputActions.inputActionApps, in their original order.
 */
package app.search.flow

import app.components.db.AppComponentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppFilterFlow(
    private val upstream: Flow<List<AppComponentEntity>>,
) : Flow<List<AppComponentEntity>> {

    override suspend fun collect(collector: FlowCollector<List<AppComponentEntity>>) {
        upstream.collect(AppFilterCollector(collector))
    }

    private class AppFilterCollector(
        private val downstream: FlowCollector<List<AppComponentEntity>>,
    ) : FlowCollector<List<AppComponentEntity>> {

        override suspend fun emit(value: List<AppComponentEntity>) {
            val filtered = value.filter { app ->
                InputActions.inputActionApps.contains(app.packageName)
            }
            // A list with no matches is still emitted, as an empty list.
            downstream.emit(filtered)
        }
    }
}
