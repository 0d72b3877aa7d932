/*
 * Decides whether a package is locked by merging the stored locked-app set with an in-memory extra
 * set, and writes lock changes through the preferences DataStore. The merged flow copies each
 * union into lockedApps, and isPackageLocked reads only the first value.
 */
package app.applock

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

internal class SettingsRepository(private val dataStore: AppLockDataStore) {
    var lockedApps: Set<String> = emptySet()

    private val additionalLockedApps: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    private val _changesState: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    private val lockedAppsFlow = combine(dataStore.lockedAppsFlow, additionalLockedApps) { set, set2 ->
        val combinedSet: Set<String> = set + set2
        lockedApps = combinedSet
        combinedSet
    }

    internal suspend fun isPackageLocked(packageName: String): Boolean {
        return packageName in lockedAppsFlow.first()
    }

    suspend fun setPackageLockedSync(packageName: String, isLocked: Boolean) {
        with(dataStore) {
            context.appLockSettingsDataStore.edit(SetPackageLockedCoroutine(dataStore, isLocked, packageName, null) as suspend (MutablePreferences) -> Unit)
        }
    }


}
