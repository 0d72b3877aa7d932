/*
 * Exposes the set of muted package names stored under one preferences key as a flow. It also
 * caches the latest set in a mutable field each time a value is read.
 */
package app.notifications3

import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

import android.content.Context

class AppMuteManager(
                      val context: Context
                    ) {

    val mutedAppsKey = stringSetPreferencesKey("muted_apps")
    /**
     * Updated only while mutedAppsFlow is collected, and stays empty before the first emission.
     */
    var mutedApps: Set<String> = emptySet()
		
val mutedAppsFlow: Flow<Set<String>> =
        context.appMuteSettingsDataStore.data.map { preferences ->
                                                    mutedApps = preferences[mutedAppsKey] ?: emptySet()
                                                    preferences[mutedAppsKey] ?: emptySet()
                                                  }.distinctUntilChanged()

}
