/*
 * Maps each Preferences snapshot to the tilesPerRow count, emitting one Int per snapshot through a
 * wrapping collector that does no filtering of repeats.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class IntSettingFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntSettingFlowCollector(collector))
    }

    public class IntSettingFlowCollector(private val collector: FlowCollector<Int>) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // 5 is emitted until the key is first written.
            val preferenceData = value[AppSettingsKeys.tilesPerRow] ?: 5
            collector.emit(preferenceData)
        }
    }
}
