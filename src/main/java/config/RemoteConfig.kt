package config

import kotlinx.coroutines.flow.Flow

/**
 * The conversation notification flags that ConversationsOnboardingStore keeps: the Ratio
 * notifications switch and value, whether the notification onboarding was done, and the switch as
 * a flow.
 */
interface RemoteConfig {
    suspend fun setRatioNotifsSwitch(value: Boolean)

    suspend fun setRatioNotifsValue(value: Boolean)

    suspend fun setNotifState(value: Boolean)

    fun observeRatioNotifs(): Flow<Boolean>
}
