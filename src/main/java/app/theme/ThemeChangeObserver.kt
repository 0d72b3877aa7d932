/*
 * Copies each observed Boolean into the blur manager's enabled flag, then notifies all of its
 * listeners.
 */
package app.theme

import androidx.lifecycle.Observer
import com.evbetro.blurview.BlurViewManager

class ThemeChangeObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or non-Boolean value throws here.
        val isDarkMode = value as Boolean
        BlurViewManager.getInstance().apply {
            enabled = isDarkMode
            listeners.forEach { listener -> listener.onBlurComplete() }
        }
    }
}
