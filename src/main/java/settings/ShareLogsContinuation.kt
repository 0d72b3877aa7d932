/*
 * Builds the user log report from the context and shares it as a text file, skipping the share
 * when there is no context.
 */
package settings

import com.daldatia.ui.main.settings.devs.SettingsDevs
import app.util.locale.shareTextAsFile
import logs.LogBuilder

/**
 * Builds the user log report and shares it.
 */
suspend fun SettingsDevs.shareLogsResponse() {
    val logFile = LogBuilder.build(context)
    // Copied to a local so the null check smart-casts; the report is built before this check.
    val context2 = context
    if (context2 != null) {
        shareTextAsFile(
            context = context2,
            content = logFile,
            title = "User Log Sharing",
        )
    }
}
