/*
 * Converts a stored app component row into a launcher app entry.
 */
package app.launcher

import app.components.db.AppComponentEntity

fun AppComponentEntity.toAppEntry(): LauncherItem.AppEntry {
    return LauncherItem.AppEntry(componentName, userHandle)
}
