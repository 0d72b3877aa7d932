/*
 * Maps each upstream Preferences snapshot to the hapticFeedback setting string, which defaults to
 * "SETTING_SYSTEM" while the key is unset.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class DefaultSystemStringFlow(
    val upstream: Flow<Preferences>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DefaultSystemStringCollector(collector))
    }

    class DefaultSystemStringCollector<T>(
        val downstream: FlowCollector<String>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any stored string is forwarded unchanged, and only an absent key is replaced by the
            // default.
            downstream.emit((value as Preferences)[AppSettingsKeys.hapticFeedback] ?: "SETTING_SYSTEM")
        }

    }

}
