/*
 * Maps each Preferences snapshot from upstream to the tilesShowDrawerIcons boolean, emitting one
 * value per snapshot.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ThirdBooleanFlowCollector(collector))
    }

    class ThirdBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * When the key is absent the result is false; exceptions from upstream or from the
         * downstream emit pass straight out of collect.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.tilesShowDrawerIcons] ?: false)
                .let {
                    collector.emit(it)
                }
    }
}
