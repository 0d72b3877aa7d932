/*
 * Exposes one string preference, chosen by key, as a Flow<String>: each Preferences snapshot from
 * upstream is mapped to that entry's value.
 */
package app.icon

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceStringFlow(
    private val upstream: Flow<Preferences>,
    private val key: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PreferenceStringFlow.PreferenceStringCollector(collector, key))
    }

    class PreferenceStringCollector(
        private val downstream: FlowCollector<String>,
        private val key: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An unset key is emitted as an empty string, and repeated equal values are not
            // filtered out.
            downstream.emit(value[stringPreferencesKey(key)] ?: "")
        }
    }
}
