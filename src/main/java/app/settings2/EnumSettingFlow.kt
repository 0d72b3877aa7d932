/*
 * Converts each string from DefaultMetricStringFlow into a UnitSystem by enum constant name, one
 * value per upstream emission.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.units.UnitSystem

class EnumSettingFlow(
    val upstream: DefaultMetricStringFlow
) : Flow<UnitSystem> {
    override suspend fun collect(collector: FlowCollector<UnitSystem>) {
        upstream.collect(EnumSettingCollector(collector))
    }

    class EnumSettingCollector<T>(
        val downstream: FlowCollector<UnitSystem>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because upstream emits Strings; valueOf is case-sensitive and throws
            // IllegalArgumentException for a name matching no constant, which ends collection.
            downstream.emit(UnitSystem.valueOf(value as String))
        }
    }
}
