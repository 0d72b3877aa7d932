/*
 * Maps each Preferences snapshot to the ignoreNavbarHeight flag, one Boolean per snapshot through
 * a wrapping collector; repeated values pass through, so deduplication is left to the caller.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BooleanSettingFlow4(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanSettingFlowCollector4(collector))
    }

    public class BooleanSettingFlowCollector4(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A store that never wrote this key yields false.
            val preferenceData = value[AppSettingsKeys.ignoreNavbarHeight] ?: false
            collector.emit(preferenceData)
        }
    }
}
