package app.settings

import H2.D_2
import androidx.lifecycle.viewModelScope
import app.binding.TwoSwitchesBinding
import app.settings.general.DisableSunmodeOnExitCoroutine
import kotlinx.coroutines.launch

/**
 * Type 0 toggles the sunmode switch and launches the matching view model update; any other type
 * passes the wrapped worker's foreground info on to the future, or cancels the future.
 */
class SwitchActionRunnable(
    val type: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (type) {
            // Sets the sunmode switch to the inverse of the last observed state and sends that
            // same value to the view model; sunmodeEnabled changes only when the observer fires.
            0 -> {
                val binding = first as TwoSwitchesBinding
                val instance = second as ThemeSettingsView
                binding.secondSwitch.setSwitchState(!instance.sunmodeEnabled)
                instance.viewModel.viewModelScope.launch(block = DisableSunmodeOnExitCoroutine(instance.viewModel, !instance.sunmodeEnabled))
            }
            else -> {
                val innerWorker = first as D_2
                val result = second as I2.c_2<Any?>
                // A matching inner state cancels the future; otherwise the future is given the
                // worker's foreground info.
                if (innerWorker.c.c is I2.a_2.b_2) {
                    result.cancel(true)
                } else {
                    result.k(innerWorker.f.getForegroundInfoAsync())
                }
            }
        }
    }

}
