/*
 * Passes a value to the downstream collector only when it is true; false values are dropped.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.flow.FlowCollector

class FilterTrueFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
