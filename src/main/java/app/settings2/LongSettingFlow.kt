/*
 * Maps each Preferences snapshot to the lastVersionInstalled value, emitting one Long per snapshot
 * through a wrapping collector that does no filtering of repeats.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LongSettingFlow(private val upstream: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(LongSettingFlowCollector(collector))
    }

    public class LongSettingFlowCollector(private val collector: FlowCollector<Long>) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // -1L is emitted until the key is first written.
            val preferenceData = value[AppSettingsKeys.lastVersionInstalled] ?: -1L
            collector.emit(preferenceData)
        }
    }
}
