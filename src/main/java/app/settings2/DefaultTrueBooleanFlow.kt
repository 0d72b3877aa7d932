/*
 * Exposes useRatioIconsForTreeNotifications from upstream Preferences as a Flow<Boolean> that
 * reads true until the key is written.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class DefaultTrueBooleanFlow(
    val upstream: Flow<Preferences>
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DefaultTrueBooleanCollector(collector))
    }

    class DefaultTrueBooleanCollector<T>(
        val downstream: FlowCollector<Boolean>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only a stored false turns this off, because the null returned for an absent key maps
            // to true.
            downstream.emit((value as Preferences)[AppSettingsKeys.useRatioIconsForTreeNotifications] ?: true)
        }
    }
}
