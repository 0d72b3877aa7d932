/*
 * Maps each Preferences snapshot from upstream to the hidePermanentNotifications boolean; each
 * call to collect collects upstream once.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SecondBooleanFlowCollector(collector))
    }

    class SecondBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * The key defaults to false when absent; every snapshot produces an emission, even when
         * the value has not changed.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.hidePermanentNotifications] ?: false)
                .let {
                    collector.emit(it)
                }
    }
}
