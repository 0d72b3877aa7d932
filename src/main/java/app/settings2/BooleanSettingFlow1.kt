/*
 * Maps each Preferences snapshot to the showDevSettings flag: collect wraps the downstream
 * collector so every upstream snapshot yields exactly one Boolean, and repeats are not filtered
 * here.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BooleanSettingFlow1(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanSettingFlowCollector1(collector))
    }

    public class BooleanSettingFlowCollector1(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A store that never wrote this key yields false.
            val preferenceData = value[AppSettingsKeys.showDevSettings] ?: false
            collector.emit(preferenceData)
        }
    }
}
