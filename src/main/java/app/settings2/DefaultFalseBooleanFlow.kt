/*
 * Turns a Flow of Preferences into a cold Flow of the showOpenInAppNotificationAction flag,
 * subscribing to upstream afresh on each collect through the nested collector.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class DefaultFalseBooleanFlow(
    val upstream: Flow<Preferences>
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DefaultFalseBooleanCollector(collector))
    }

    class DefaultFalseBooleanCollector<T>(
        val downstream: FlowCollector<Boolean>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An absent key makes the lookup return null, which becomes false; equal consecutive
            // values are still emitted again.
            downstream.emit((value as Preferences)[AppSettingsKeys.showOpenInAppNotificationAction] ?: false)
        }
    }
}
