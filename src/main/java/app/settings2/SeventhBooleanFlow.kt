/*
 * Maps each Preferences snapshot from upstream to the treeBiometricLock boolean, forwarding values
 * in upstream order.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeventhBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SeventhBooleanFlowCollector(collector))
    }

    class SeventhBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * An absent key emits false, so the flag stays off until true is stored; the cast to
         * Preferences matches what upstream emits.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.treeBiometricLock] ?: false)
                .let {
                    collector.emit(it)
                }
    }
}
