/*
 * Passes each switch toggle to the theme settings view model by launching
 * UseSystemDefaultThemeCoroutine in its viewModelScope with the new checked state.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings.general.UseSystemDefaultThemeCoroutine
import com.evbetro.uicomponents.old.EvbetroSwitch

class DefaultThemeSwitchListener(val owner: ThemeSettingsView)
    : EvbetroSwitch.OnSwitchListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        owner.viewModel.viewModelScope.launch(block = UseSystemDefaultThemeCoroutine(owner.viewModel, isChecked))
    }
}
