package settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.settings2.AppSettingsRepository

/**
 * Screen state that the insets follow: whether the insets are hidden, and whether the keyboard is
 * showing.
 */
class SettingsManager(context: Context) {
    val hideInsets = MutableLiveData<Boolean>()

    val keyboardVisible = MutableLiveData<Boolean>()

    /** The look settings that MainActivity follows. */
    val appearance = Appearance(AppSettingsRepository(context))

    class Appearance(settings: AppSettingsRepository) {
        /** use_system_default_theme: the theme follows the system's night mode. */
        val followSystemTheme: LiveData<Boolean> = settings.booleanSetting4.asLiveData()
    }
}
