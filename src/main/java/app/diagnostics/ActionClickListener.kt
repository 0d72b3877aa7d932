/*
 * Dispatches a click by code n to one of six actions, casting target to the type that action
 * expects: closing the log overlay, toggling a radio setting, choosing a search engine, running a
 * given lambda, calling StartLikeProActivity, or opening the digital wellbeing settings page. Any
 * code outside 0 to 4 falls to the settings page.
 */
package app.diagnostics

import android.util.Log
import android.view.View
import app.settings3.SettingsSection
import com.daldatia.ui.main.settings.SettingsFragment
import com.evbetro.kotlintiles.ui.search.SearchFragment
import com.evbetro.kotlintiles.ui.search.selectSearchEngine
import com.evbetro.uicomponents.view.SettingItemRadio
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.logging.Logger2

class ActionClickListener(val target: Any, private val n: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(n){
            0 ->{
                val d = target as LogOverlayView
                d.onClose()
            }
            1 ->{
                val radioItem = target as SettingItemRadio
                Log.d(radioItem.logTag,"setOnClickListener clicked")
                // The item's checked flag is not changed here; the matching callback decides what
                // follows.
                if (!radioItem.checked) {
                    radioItem.onCheck.run()
                } else {
                    radioItem.onUncheck.run()
                }
            }
            2 ->{
                val fragment = target as SearchFragment
                val vm = fragment.viewModel()
                Logger2.log("onSelectSearchEngineClicked")
                // The launch is bound to the view model scope, so selection is cancelled when the
                // view model is cleared.
                vm.viewModelScope.launch {
                    vm.selectSearchEngine()
                }
            }
            3 ->{
                val block = target as (View?) -> Unit
                block(v)
            }
            4 ->{
                val activity = target as StartLikeProActivity
                activity.A()
            }
            else ->{
                val settingsFragment = target as SettingsFragment
                settingsFragment.toggleSettingsPage(SettingsSection.DIGITAL_WELLBEING, hasAnimation = true)
            }
        }
    }
}
