package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.binding.TwoSwitchesBinding
import app.settings.general.UseSystemDefaultThemeCoroutine
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.ad1

/**
 * Type 0 toggles the default theme switch and launches the matching view model update; any other
 * type hands the impression data to the ad object.
 */
class ThemeActionRunnable(
    val type: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (type) {
            // Same as the sunmode action for the default theme: the first switch gets the inverse
            // of defaultThemeEnabled, and the view model gets the same value.
            0 -> {
                val binding = first as TwoSwitchesBinding
                val instance = second as ThemeSettingsView
                binding.firstSwitch.setSwitchState(!instance.defaultThemeEnabled)
                instance.viewModel.viewModelScope.launch(block = UseSystemDefaultThemeCoroutine(instance.viewModel, !instance.defaultThemeEnabled))
            }
            else -> ad1.b(first as ad1, second as AdImpressionData)
        }
    }

}
