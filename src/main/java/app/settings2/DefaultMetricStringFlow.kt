/*
 * Maps each upstream Preferences snapshot to the stored rootWeatherCardUnit string, which
 * EnumSettingFlow then converts into a UnitSystem.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class DefaultMetricStringFlow(
    val upstream: Flow<Preferences>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DefaultMetricStringCollector(collector))
    }

    class DefaultMetricStringCollector<T>(
        val downstream: FlowCollector<String>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An unset key falls back to the literal "METRIC", so collectors always receive a
            // non-null string.
            downstream.emit((value as Preferences)[AppSettingsKeys.rootWeatherCardUnit] ?: "METRIC")
        }

    }

}
