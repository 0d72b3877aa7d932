/*
 * Exposes the locked package names stored under one string-set preference key as a flow that emits
 * only on change, and copies each read value into lockedApps while the flow is collected.
 */
package app.applock

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AppLockDataStore(val context: Context) {

    /**
     * Stays empty until lockedAppsFlow has been collected and has emitted at least once.
     */
    internal var lockedApps: Set<String> = emptySet()
    val lockedAppsKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("locked_apps")
    val lockedAppsFlow: Flow<Set<String>> = context.appLockSettingsDataStore.data.map { preferences ->

        lockedApps = preferences[lockedAppsKey] ?: setOf<String>()
        preferences[lockedAppsKey] ?: setOf<String>()
    }.distinctUntilChanged()
}
