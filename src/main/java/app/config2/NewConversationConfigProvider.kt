/*
 * Answers the settings and onboarding questions of ConfigProvider from three places: the
 * notification-listener permission state, the count of enabled messaging apps, and the remote
 * config held by appDependencies. Switch changes and onboarding completion are written to both the
 * remote config and the settings DataStore. Per-app enable flags go to a separate DataStore from
 * getDataStore4.
 */
package app.config2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.bindings2.nameKey
import app.config.ConfigProvider
import app.insets.AppDependencies
import app.launcher.isNotificationListenerEnabled
import app.onboarding.MessagingAppsUtil
import app.onboarding.OnboardingPreferences
import app.onboarding.getDataStore4
import kotlinx.coroutines.flow.first

class NewConversationConfigProvider(
  private val context: Context,
  private val appDependencies: AppDependencies
) : ConfigProvider {
  private val dataStore = OnboardingPreferences(context)

  override fun areNotificationsEnabled(): Boolean {
    return isNotificationListenerEnabled(context)
  }

  /**
   * Returns a non-null false for every package, so no app starts enabled by default.
   */
  override fun isEnabledByDefault(packageName: String): Boolean? {
    return false
  }

  /**
   * The value is the current count of enabled messaging apps, computed on each call.
   */
  override suspend fun getStoredVersion(): Int {
    return MessagingAppsUtil.instance.getCountOfEnabledMessagingApps(context)
  }

  /**
   * Switch and value in the remote config are both set to the same flag before it is persisted to
   * the settings DataStore.
   */
  override suspend fun onRatioNotifsSwitchChange(value: Boolean) {
    appDependencies.remoteConfig.setRatioNotifsSwitch(value)
    appDependencies.remoteConfig.setRatioNotifsValue(value)
    val settings = appDependencies.settings
    settings.dataStore.edit {
      it[RatioNotificationAppConstants.IS_RATIO_NOTIFICATIONS_ENABLED] = value
    }
  }

  override suspend fun isRatioNotifsEnabled(): Boolean {
    // Suspends until the remote-config flow emits at least once, then returns only that first
    // value.
    return appDependencies.remoteConfig.observeRatioNotifs().first()
  }

  override suspend fun doneWithSettings() {
    appDependencies.remoteConfig.setNotifState(true)
    val settings = appDependencies.settings
    settings.dataStore.edit {
      it[RatioNotificationAppConstants.HAS_SHOWN_NOTIFICATION_ONBOARDING] = true
    }
  }

  override suspend fun notifPermissionDisabled() {
    val settings = appDependencies.settings
    // The permission is read once here and again for the remote config, so the two writes can
    // differ if the permission changes in between.
    val notificationsEnabled = isNotificationListenerEnabled(context)
    settings.dataStore.edit {
      it[RatioNotificationAppConstants.HAS_SHOWN_NOTIFICATION_ONBOARDING] =
        notificationsEnabled
    }
    appDependencies.remoteConfig.setNotifState(isNotificationListenerEnabled(context))
  }

  override suspend fun setAppEnabled(pkg: String, value: Boolean) {
    // The package name is appended with no separator, e.g. "com.a" gives the key
    // "preference_is_app_enabledcom.a".
    val key = "preference_is_app_enabled${pkg}".nameKey()
    context.getDataStore4().edit {
      it[key] = value
    }
  }
}
