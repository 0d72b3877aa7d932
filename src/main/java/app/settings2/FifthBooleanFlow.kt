/*
 * Maps every Preferences snapshot from upstream to the hasShownOnboarding boolean; each collect
 * call starts its own upstream collection and forwards one value per snapshot.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FifthBooleanFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FifthBooleanFlowCollector(collector))
    }

    class FifthBooleanFlowCollector<T>(private val collector: FlowCollector<Boolean>):
        FlowCollector<T> {
        /**
         * A missing key reads as false, so a store that was never written reports false.
         */
        override suspend fun emit(value: T) =
            ((value as Preferences)[AppSettingsKeys.hasShownOnboarding] ?: false)
                .let {
                    collector.emit(it)
                }
    }
}
