/*
 * The two kinds of launchable item: an app component in a user profile, and a web shortcut.
 */
package app.launcher

import android.content.ComponentName

sealed class LauncherItem {
    data class AppEntry(val componentName: ComponentName, val userHandleId: Int) : LauncherItem()
    data class WebShortcut(val id: String, val packageName: String, val tileId: Int?) : LauncherItem()
}
