/*
 * Maps each Preferences snapshot from upstream to the grayscaleMissingIcons boolean, one emission
 * per snapshot.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FourthBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FourthBooleanFlowCollector(collector))
    }

    class FourthBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * An unset key emits true, so the flag reads as enabled until false is stored under it.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.grayscaleMissingIcons] ?: true)
                .let {
                    collector.emit(it)
                }
    }
}
