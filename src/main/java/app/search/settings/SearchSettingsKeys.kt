/*
 * Declares one preferences store named search_settings, reachable from any Context through a
 * delegated property, plus the keys for the search engine name and the hidden-apps flag.
 */
package app.search.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "search_settings"
)

object SearchSettingsKeys {
    val searchEngineKey = stringPreferencesKey("search_engine")
    val hiddenAppsKey = booleanPreferencesKey("search_hidden_apps")
}
