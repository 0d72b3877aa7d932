/*
 * Maps each Preferences snapshot from upstream to the useRatioNotifications boolean, with one
 * emission per snapshot.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SixthBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SixthBooleanFlowCollector(collector))
    }

    class SixthBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * An absent key reads as false; emit suspends until the downstream collector has taken the
         * value, so slow downstream work delays handling of the next snapshot.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.useRatioNotifications] ?: false)
                .let {
                    collector.emit(it)
                }
    }
}
