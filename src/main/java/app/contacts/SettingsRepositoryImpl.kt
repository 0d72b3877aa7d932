/*
 * Answers app configuration queries from TreeViewSettings, the messaging package list and the
 * Telegram login state, and writes settings straight into the TreeViewSettings preferences. Reads
 * go through isAppEnabled, while each write puts a boolean under a fixed preference key with
 * apply(), which updates memory at once and disk later.
 */
package app.contacts

import android.content.Context
import app.config.ConfigProvider
import app.insets.AppDependencies
import app.launcher.isPackageInstalled
import app.notification5.NotificationPermissions
import app.onboarding.MessagingPackages
import app.telegram.TelegramClient
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings

class SettingsRepositoryImpl(
    private val appDependencies: AppDependencies,
    val context: Context,
    private val treeViewSettings: TreeViewSettings,
) : ConfigProvider {

    override fun isNotificationListenerEnabled(): Boolean {
        return NotificationPermissions.isNotificationListenerEnabled(
            context
        )
    }

    override suspend fun isReady() = treeViewSettings.isReady()
    override fun isPackageEnabled(packageName: String): Boolean {
        // Short-circuits on the settings check, so the messaging package list is fetched only for
        // apps enabled in settings.
        if (!treeViewSettings.isAppEnabled(packageName)) return false
        return MessagingPackages.getMessagingPackages(context).contains(packageName)
    }

    override suspend fun countEnabledApps(): Int {
        val ctx = context
        val packages = MessagingPackages.getMessagingPackages(ctx)
        // Telegram counts only when the user is logged in
        val telegramState = helper.getState()
        // Any other state string leaves Telegram out of the count.
        val telegramAvailable = telegramState.state == "USER_LOGGED_IN"
        val enabledCount =
            packages
                .filter { pkg ->
                    if (!pkg.isNullOrEmpty()) {
                        if (pkg == "org.telegram.messenger") {
                            ctx.isPackageInstalled(pkg) && treeViewSettings.isAppEnabled(
                                pkg
                            ) && telegramAvailable
                        } else {
                            ctx.isPackageInstalled(pkg) && treeViewSettings.isAppEnabled(
                                pkg
                            )
                        }
                    } else false
                }.size
        return enabledCount
    }

    override suspend fun setAppEnabled(packageName: String, enabled: Boolean) {
        // The key is the prefix with the package name appended directly, e.g.
        // "preference_is_app_enabledorg.telegram.messenger".
        treeViewSettings.preferences.edit().putBoolean("preference_is_app_enabled${packageName}", enabled).apply()
    }

    override suspend fun setRatioNotificationsEnabled(enabled: Boolean) {
        treeViewSettings.preferences.edit().putBoolean("preference_show_ratio_notifications", enabled).apply()
    }

    override suspend fun setWalkthroughShown() {
        treeViewSettings.preferences.edit().putBoolean("preference_has_walkthrough_been_shown", true).apply()
    }

    override suspend fun resetWalkthrough() {
        // No-op
    }

    /**
     * Fetched once when the repository is built and reused by each countEnabledApps call.
     */
    private val helper = TelegramClient.getInstance(context)
}
