/*
 * Counts the messaging packages that are both installed and marked enabled by their own
 * preference.
 */
package app.onboarding

import android.content.Context
import app.bindings2.nameKey
import app.launcher.isPackageInstalled
import kotlinx.coroutines.flow.first

object MessagingAppsUtil {

    suspend fun getCountOfEnabledMessagingApps(context: Context): Int {
        val enabledMessagingApps = mutableListOf<String>()
        for (appName in MessagingPackages.getMessagingPackages(context)) {
            if (context.isPackageInstalled(appName)) {
                context.getDataStore().showRatioFlow
                context.getDataStore().removeOriginalFlow
                context.getDataStore().walkthroughShownFlow
                // Each package name gets its own key. The package list is not de-duplicated, so a
                // name listed twice counts twice.
                val isAppEnabledKey = "preference_is_app_enabled$appName".nameKey
                val showNotificationFlow =
                    context.getDataStore().getPreferenceFlow(isAppEnabledKey)
                // first() suspends for a single emission, so the result is a snapshot and does not
                // follow later preference changes.
                if (showNotificationFlow.first()) {
                    enabledMessagingApps += appName
                }
            }
        }

        return enabledMessagingApps.size
    }
}
