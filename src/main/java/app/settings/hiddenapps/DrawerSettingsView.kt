/*
 * Builds a settings panel with two switches and a button from an inflated layout, and keeps both
 * switches in step with the view model. Construction wires the controls to listener and action
 * objects that call back into this view or its view model. initObservers must then be called with
 * a lifecycle owner before the switches reflect view model state. Values from isBusy and
 * alignmentLive are written both to the switches and to the two public checked fields.
 */
package app.settings.hiddenapps

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SettingsSwitchesBinding
import app.lifecycle.LifecycleInitializable
import app.selection.SettingActionTask
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.view.SettingItem
import com.evbetro.uicomponents.view.SettingItemSwitch
import com.daldatia.R
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DrawerSettingsView constructor(
    val viewModel: TileSettingsViewModel,
    context: Context
) : ConstraintLayout(context, null, 0), LifecycleInitializable
{
    private val binding: SettingsSwitchesBinding
    // These mirror the last values received in initObservers. They start false, and nothing in
    // this class sets them from user taps.
    var settingOneChecked: Boolean = false
    var settingTwoChecked: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.settings_switches, this)
        // Each lookup throws NullPointerException naming the missing resource. The label is only
        // checked for presence and is not kept in the binding.
        val drawerSwitchesLabel = findViewById<ThemeableTextView>(R.id.drawer_switches_label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.drawer_switches_label))
        val showIconsButton = findViewById<SettingItem>(R.id.drawer_show_icons_button)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.drawer_show_icons_button))
        val showIconsSwitch = findViewById<SettingItemSwitch>(R.id.drawer_show_icons_switch)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.drawer_show_icons_switch))
        val keyboardSwitch = findViewById<SettingItemSwitch>(R.id.main_keyboard_switch)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.main_keyboard_switch))
        binding = SettingsSwitchesBinding(this, showIconsButton, showIconsSwitch, keyboardSwitch)
        showIconsSwitch.setSwitchListener(DrawerSwitchListener(this))
        keyboardSwitch.setSwitchListener(DrawerKeyboardListener(this))
        showIconsButton.setAction(SettingActionTask(this, 2))
        showIconsSwitch.setAction(SwitchableRunnable(this, 0))
        keyboardSwitch.setAction(DispatchRunnable(0,this, viewModel))
    }

    override fun initObservers(lifecycleOwner: LifecycleOwner) {
        with(lifecycleOwner) {
            lifecycleScope.launch {
                // Collection stops below STARTED and restarts each time the owner returns to it.
                // collectLatest drops an unfinished update when a newer value arrives.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.isBusy.collectLatest {
                        settingOneChecked = it
                        binding.firstSwitch.setSwitchStateNoAnimation(it)
                    }
                }
            }
            // A null value from alignmentLive throws NullPointerException at the non-null
            // assertion.
            viewModel.alignmentLive.observe(lifecycleOwner) { isChecked: Boolean? ->
                settingTwoChecked = isChecked!!
                binding.secondSwitch.setSwitchStateNoAnimation(isChecked)}
        }

    }

    companion object {
    }
}
