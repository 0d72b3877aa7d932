/*
 * Runs one of three deferred actions chosen by kind: a coroutine on a
 * DigitalWellbeingSettingsFragment's view model, a FocusHourView's onChange callback, or da_2.c on
 * a da_2.
 */
package app.ui.hilt

import androidx.lifecycle.viewModelScope
import app.dispatch.FocusHourView
import com.yandex.mobile.ads.impl.da_2
import kotlinx.coroutines.launch
import ui.state.OnTalleTiaClickedContinuation

class DispatchRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        // A target that does not match its kind throws ClassCastException, and every kind other
        // than 0 or 1 expects a da_2.
        when (kind) {
            0 -> {
                val fragment = target as DigitalWellbeingSettingsFragment
                val viewModel = fragment.viewModel.value
                viewModel.viewModelScope.launch(block = OnTalleTiaClickedContinuation(viewModel, null))
            }
            1 -> {
                val view = target as FocusHourView
                view.onChange.run()
            }
            else -> {
                val view = target as da_2
                da_2.c(view)
            }
        }
    }
}
