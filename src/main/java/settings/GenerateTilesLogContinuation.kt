/*
 * Gathers three diagnostic sections into one text block, separated by "=========" header lines:
 * sync logs, per-component icon logs and the tile tree's log lines. It then shares that block as a
 * file, but only when a context is present.
 */
package settings

import app.launcher.LauncherItem
import app.util.locale.shareTextAsFile
import com.daldatia.ui.main.settings.devs.SettingsDevs

/**
 * Builds a log string from the sync logs, the icon logs of all components
 * and the tile tree logs, and shares it.
 */
suspend fun SettingsDevs.generateTilesLogResponse() {
    val componentsCache = syncApplications.componentsCache
    val syncLogString = syncApplications.collectLogs()

    // Calls the icon manager with logging on for each cached component, fetching iconManager again
    // per component, and joins the results one per line.
    val iconLogs = componentsCache.map { component ->
        val iconManager = appDependencies.iconManager()
        iconManager.runOnIo(LauncherItem.App(component.packageName, component.className), withLog = true)
    }.joinToString("\n"){ it.toString() }

    val timberLogs = tileTree.logs.joinToString("\n")
    val sb = StringBuilder()
        .append("=========\n")
        .append("SYNC LOGS\n")
        .append(syncLogString)
        .append("\n=========\n")
        .append("ICON LOGS\n")
        .append(iconLogs)
        .append("\n=========\n")
        .append("TIMBER LOGS\n")
        .append(timberLogs)
        .append("\n")

    // Context is read once into a local so the null check smart-casts; with no context the built
    // text is dropped and nothing is shared.
    val context1 = context
    if (context1 != null) {
        shareTextAsFile(
            context = context1,
            content = sb.toString(),
            title = "Tiles Log Sharing"
        )
    }
}
