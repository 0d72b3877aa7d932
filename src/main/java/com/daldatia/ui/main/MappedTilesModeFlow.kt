/*
 * Turns each false value from a FilterFalseFlow into a TilesSelectedAction, giving one action for
 * each false value from the shared source.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedTilesModeFlow(private val source: FilterFalseFlow) : Flow<MainActivityAction.TilesSelectedAction> {
    override suspend fun collect(collector: FlowCollector<MainActivityAction.TilesSelectedAction>) {
        source.collect(MappedTilesModeFlowCollector(collector))
    }
}
