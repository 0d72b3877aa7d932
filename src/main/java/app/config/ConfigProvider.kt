package app.config

/** The conversation settings that the notification and onboarding code reads and writes. */
interface ConfigProvider {
    fun areNotificationsEnabled(): Boolean
    fun isEnabledByDefault(packageName: String): Boolean?
    suspend fun getStoredVersion(): Int
    suspend fun onRatioNotifsSwitchChange(value: Boolean)
    suspend fun isRatioNotifsEnabled(): Boolean
    suspend fun doneWithSettings()
    suspend fun notifPermissionDisabled()
    suspend fun setAppEnabled(pkg: String, value: Boolean)
}
