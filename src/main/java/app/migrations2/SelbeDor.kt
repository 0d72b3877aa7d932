/*
 * Declares one Preferences DataStore named DataStoreSelbeDor, reached from any Context through the
 * dataStore extension.
 */
package app.migrations2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "DataStoreSelbeDor"
)
