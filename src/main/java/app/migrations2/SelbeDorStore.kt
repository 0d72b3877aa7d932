/*
 * Exposes whether the root migration has finished as a Flow of Boolean read from the shared
 * preferences DataStore. MigrationFlow wraps the DataStore's data flow. For each Preferences
 * snapshot, its collector reads migrationKey and emits that value downstream, and an absent key
 * counts as false. distinctUntilChanged then drops repeated values, so collectors see only
 * changes.
 */
package app.migrations2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class SelbeDorStore(private val context: Context) {

    @JvmField
    val migrationKey = booleanPreferencesKey("preference_was_root_migration_completed")

    private class MigrationFlow(
        private val source: Flow<Preferences>,
        private val store: SelbeDorStore
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MigrationFlowCollector(collector, store))
        }

        private class MigrationFlowCollector(
            private val downstream: FlowCollector<Boolean>,
            private val store: SelbeDorStore
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preferences = value
                val migrationCompleted = preferences[store.migrationKey] ?: false
                downstream.emit(migrationCompleted)
            }
        }
    }

    val migrationCompleted =
        MigrationFlow(context.dataStore.data, this).distinctUntilChanged()
}
