/*
 * Turns a stream of Preferences into a stream of the enableBlurviews flag.
 * SettingsBooleanCollector reads the key from each emitted Preferences and forwards its value
 * downstream.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsBooleanFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SettingsBooleanCollector(collector))
    }

    class SettingsBooleanCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An unset preference counts as enabled.
            val enabled = value[AppSettingsKeys.enableBlurviews] ?: true
            // Emits on every Preferences emission, even when the flag itself has not changed.
            downstream.emit(enabled)
        }
    }
}
