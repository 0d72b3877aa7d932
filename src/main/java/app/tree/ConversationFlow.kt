/*
 * Turns a stream of screen types into booleans that are true only for the conversation screen. A
 * private collector wraps the downstream collector, logs each comparison and forwards it.
 */
package app.tree

import app.callbacks3.ScreenType
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationFlow(private val upstream: Flow<ScreenType>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection, and nothing is cached between
        // collectors.
        upstream.collect(ConversationFlowCollector(collector))
    }

    private class ConversationFlowCollector(private val collector: FlowCollector<Boolean>): FlowCollector<ScreenType> {
        override suspend fun emit(value: ScreenType) {
            Log.d("TreeInputbarManager", "isInConversationFragment called ${value == ScreenType.CONVERSATION}")
            collector.emit(value == ScreenType.CONVERSATION)
        }

    }
}
