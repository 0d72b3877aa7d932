/*
 * Maps each Preferences snapshot from upstream to the showNotificationShadeOnPulldown boolean,
 * forwarding one value per snapshot without filtering repeats.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FirstBooleanFlowCollector(collector))
    }

    class FirstBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * Unlike most boolean flows here the default is true, so an unset key emits true; emit
         * suspends until the downstream collector has handled the value.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[
                AppSettingsKeys.showNotificationShadeOnPulldown] ?: true)
                .let {
                    collector.emit(it)
                }
    }
}
