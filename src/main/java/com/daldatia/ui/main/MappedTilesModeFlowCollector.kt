/*
 * Ignores the incoming Boolean and emits the TilesSelectedAction singleton for each value; used
 * through MappedTilesModeFlow, it receives only false values.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.flow.FlowCollector

class MappedTilesModeFlowCollector(
    private val downstream: FlowCollector<MainActivityAction.TilesSelectedAction>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val result: MainActivityAction.TilesSelectedAction = MainActivityAction.TilesSelectedAction
        downstream.emit(result)
    }
}
