package settings

import androidx.lifecycle.MutableLiveData

/**
 * Screen state that the insets follow: whether the insets are hidden, and whether the keyboard is
 * showing.
 */
class SettingsManager {
    val hideInsets = MutableLiveData<Boolean>()

    val keyboardVisible = MutableLiveData<Boolean>()
}
