/*
 * Turns a stream of Preferences into a stream of Booleans for a single key, emitting true when the
 * key is unset. Each collect subscribes to the upstream again and wraps the downstream collector,
 * so every snapshot becomes exactly one emitted value.
 */
package app.onboarding

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappedPreferenceCollector(collector, key))
    }

    private class MappedPreferenceCollector<T>(
        private val collector: FlowCollector<Boolean>,
        private val key: Preferences.Key<Boolean>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val preferences = value as Preferences
            collector.emit(preferences[key] ?: true)
        }
    }
}
