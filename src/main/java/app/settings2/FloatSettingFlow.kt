/*
 * Maps each Preferences snapshot to the notificationSpeed value, emitting one Float per snapshot
 * through a wrapping collector that does no filtering of repeats.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FloatSettingFlow(private val upstream: Flow<Preferences>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(FloatSettingFlowCollector(collector))
    }

    public class FloatSettingFlowCollector(private val collector: FlowCollector<Float>) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // 0.0f is emitted until the key is first written.
            val preferenceData = value[AppSettingsKeys.notificationSpeed] ?: 0.0f
            collector.emit(preferenceData)
        }
    }
}
