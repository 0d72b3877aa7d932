/*
 * Adds or removes a package in the muted set, blocking the calling thread until DataStore finishes
 * the edit.
 */
package app.notifications3

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

fun AppMuteManager.setPackageMutedSync(packageName: String, muted: Boolean) = runBlocking<Unit> {
    context.appMuteSettingsDataStore.edit { settings ->
        val current = settings[mutedAppsKey] ?: emptySet()
        // Set semantics make a repeated mute or unmute a no-op.
        settings[mutedAppsKey] = when {
            muted -> current + packageName
            else -> current - packageName
        }
    }
}
