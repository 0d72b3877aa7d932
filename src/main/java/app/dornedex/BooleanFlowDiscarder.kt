/*
 * Wraps a Boolean flow so that each collection hands upstream a BooleanPrefCollector around the
 * downstream collector.
 */
package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowDiscarder(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanPrefCollector(collector))
    }
}
