/*
 * Dispatches a click by code n: 0 saves through the log overlay, 1 flips the expanded flag of the
 * more/less item, and any other code opens the About settings page with animation. target must
 * match the type for n or the cast fails.
 */
package app.diagnostics

import android.view.View
import app.search3.MoreLessViewModel
import app.settings3.SettingsSection
import com.daldatia.ui.main.settings.SettingsFragment
import app.logging.Logger2

class OverlayClickListener(private val target: Any, private val n:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(n){
            0 ->{
                val d = target as LogOverlayView
                d.onSave()
            }
            1 ->{
                val d = target as MoreLessViewModel
                val state = d.uiState.value
                Logger2.log("onShowMoreLessClicked")
                state.itemState.value = state.itemState.value.copy(expanded = !state.itemState.value.expanded)
            }
            else -> {
                val d = target as SettingsFragment
                d.toggleSettingsPage(SettingsSection.ABOUT, hasAnimation = true)
            }
        }
    }
}
