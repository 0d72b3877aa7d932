/*
 * Loads the current user's launchable apps and their shortcuts into a map keyed by package name,
 * exposed as a read-only flow. updateAppShortcuts runs the load on the IO dispatcher and replaces
 * the state, so shortcutsFlow collectors get the new map; before the first update they see an
 * empty map.
 */
package app.shortcuts

import android.content.Context
import android.content.pm.LauncherApps
import android.os.Process
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class ShortcutsManager(context: Context) {
    /**
     * The !! makes construction throw if the service is unavailable.
     */
    private val launcherApps: LauncherApps = context.getSystemService(LauncherApps::class.java)!!

    private val shortcutsState = MutableStateFlow<Map<String, List<AppShortcut>>>(emptyMap())

    val shortcutsFlow = shortcutsState.asSharedFlow()

    suspend fun updateAppShortcuts() {
        withContext(Dispatchers.IO) {
            val shortcuts = loadAppShortcuts()
            shortcutsState.value = shortcuts
        }
    }

    private suspend fun loadAppShortcuts(): Map<String, List<AppShortcut>> {
        val user = Process.myUserHandle()
        val apps = launcherApps.getActivityList(null, user)
            .map { app ->
                val packageName = app.componentName.packageName
                val query = LauncherApps.ShortcutQuery().apply {
                    setQueryFlags(
                        LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or
                                LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED or
                                LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                    )
                    setPackage(packageName)
                }
                // Without shortcut host permission each app still gets an entry, with an empty
                // list, and getShortcuts is not called.
                val shortcuts = if (launcherApps.hasShortcutHostPermission()) {
                    val shortcuts = launcherApps.getShortcuts(
                        query,
                        Process.myUserHandle()
                    ) ?: emptyList()
                    shortcuts.map {
                        // A missing short label becomes an empty name.
                        AppShortcut(
                            name = it.shortLabel?.toString() ?: "",
                            icon = launcherApps.getShortcutIconDrawable(it, 0),
                            appShortcutId = AppShortcutId(
                                shortcutId = it.id,
                                packageName = it.`package`,
                                userHandleId = it.userHandle.hashCode()
                            )
                        )
                    }
                } else emptyList()
                packageName to shortcuts
            }

        // If several activities share a package, toMap keeps the last pair for that key.
        return apps.toMap()
    }
}
