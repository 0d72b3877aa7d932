/*
 * Turns each true value from a FilterTrueFlow into a BackAction, so every true value upstream
 * yields exactly one BackAction.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSearchModeFlow(private val source: FilterTrueFlow) : Flow<MainActivityAction.BackAction> {
    override suspend fun collect(collector: FlowCollector<MainActivityAction.BackAction>) {
        source.collect(MappedSearchModeFlowCollector(collector))
    }
}
