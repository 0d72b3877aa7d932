/*
 * Turns each Preferences snapshot from upstream into the messageActions boolean, one output per
 * input, with repeated equal values passed on as they are.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EighthBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EighthBooleanFlowCollector(collector))
    }

    class EighthBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * The cast holds because upstream only emits Preferences; an unset key yields false.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.messageActions] ?: false)
                .let {
                    collector.emit(it)
                }
    }
}
