/*
 * Ignores the incoming Boolean and emits the BackAction singleton for each value; the filtering
 * happens upstream in FilterTrueFlowCollector.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.flow.FlowCollector

class MappedSearchModeFlowCollector(
    private val downstream: FlowCollector<MainActivityAction.BackAction>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val result: MainActivityAction.BackAction = MainActivityAction.BackAction
        downstream.emit(result)
    }
}
