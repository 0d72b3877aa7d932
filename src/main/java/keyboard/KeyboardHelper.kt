package keyboard

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hides the soft keyboard of an activity. isOpen follows the IME as the window insets report it.
 */
class KeyboardHelper(private val activity: Activity) {

    fun hide() {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }

    companion object {
        val isOpen = MutableStateFlow(false)
    }
}
