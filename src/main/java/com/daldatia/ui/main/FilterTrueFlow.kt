/*
 * Re-emits only the true values of a shared Boolean flow, wrapping each collector in a
 * FilterTrueFlowCollector; collection runs until cancelled.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTrueFlow(private val source: SharedFlow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilterTrueFlowCollector(collector))
    }
}
