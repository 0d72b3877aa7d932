/*
 * Builds a settings panel with one radio row per haptic behavior plus a switch, backed by
 * GeneralSettingsViewModel. The init block fills the options container from hapticSettings;
 * tapping a row writes its key to themeState and checks only that row among its siblings.
 * initialize must then be called with a lifecycle owner: observers keep the radio selection and
 * the switch in step with themeState and sunmodeState, and switch changes go back through
 * setSunmodeState. Choosing OFF forces the switch off and disables it.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.plusAssign
import androidx.lifecycle.LifecycleOwner
import app.binding.LinearSwitchBinding
import app.lifecycle.LifecycleInitializable
import app.settings.general.GeneralSettingsViewModel
import com.evbetro.uicomponents.view.SettingItemRadio
import haptics.HapticController

class HapticSettingsView(
    val viewModel: GeneralSettingsViewModel,
    context: Context,
) : ConstraintLayout(context, null, 0), LifecycleInitializable {

    private val binding: LinearSwitchBinding = LinearSwitchBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_haptic_settings, this)
    )

    /**
     * When themeState holds null this returns SETTING_SYSTEM, so a row is still preselected.
     */
    private val currentHapticBehavior: String
        get() = viewModel.themeState.value ?: "SETTING_SYSTEM"

    /**
     * As a getter, this builds three new rows on each read; it is read in the init block.
     */
    private val hapticSettings: ArrayList<View>
        get() = arrayListOf<View>().apply {
            val currentBehavior = currentHapticBehavior
            // HashMap order gives ON, SYSTEM, OFF, matching the indexes in setCurrentHapticBehavior.
            val constants = hashMapOf(
                "SETTING_ON" to "SETTING_ON",
                "SETTING_OFF" to "SETTING_OFF",
                "SETTING_SYSTEM" to "SETTING_SYSTEM"
            )

            for (constant in constants.entries) {
                val setting = SettingItemRadio(getContext())
                // A row starts checked only when its key equals the current behavior.
                val isSelected = currentBehavior == constant.key
                when (constant.key) {
                    "SETTING_ON" -> {
                        setting.setup(R.string.haptic_behavior_always_on, isSelected)
                        HapticController.onHapticsEnabled()
                    }
                    "SETTING_OFF" -> {
                        setting.setup(R.string.haptic_behavior_always_off, isSelected)
                    }
                    "SETTING_SYSTEM" -> {
                        setting.setup(R.string.haptic_behavior_system_settings, isSelected)
                    }
                }

                setting.setAction {
                    val key = constant.key
                    viewModel.setThemeState(key)

                    // Siblings are matched by their setting text, so every child of the parent
                    // must be a SettingItemRadio for the cast to succeed.
                    val parentGroup = setting.parent as ViewGroup
                    val parentSettingText = setting.settingText
                    for (child in parentGroup.children) {
                        val radio = child as SettingItemRadio
                        radio.setRadioChecked(radio.settingText == parentSettingText)
                    }
                }

                this += setting
            }
        }

    /**
     * Indexes 0, 1 and 2 select children by position, so they depend on the order in which init
     * added the rows; any other string changes nothing.
     */
    private fun setCurrentHapticBehavior(constant: String) {
        val parentGroup = binding.optionsContainer
        when (constant) {
            "SETTING_ON" -> {
                setSelectedIndex(parentGroup, 0)
                binding.switchItem.setDisabled(false)
                HapticController.onHapticsEnabled()
            }
            "SETTING_OFF" -> {
                setSelectedIndex(parentGroup, 2)
                binding.switchItem.setSwitchState(false)
                binding.switchItem.setDisabled(true)
            }
            "SETTING_SYSTEM" -> {
                setSelectedIndex(parentGroup, 1)
                binding.switchItem.setDisabled(false)
            }
        }
    }

    init {
        // The container is cleared first so that it holds only the generated rows, which keeps the
        // positional indexes valid.
        binding.optionsContainer.removeAllViews()
        for (view in hapticSettings) {
            binding.optionsContainer += view
        }
    }

    override fun initialize(owner: LifecycleOwner) {
        // Both observers require non-null values, because !! throws NullPointerException on null.
        viewModel.themeState.observe(owner) { setCurrentHapticBehavior(it!!) }
        viewModel.sunmodeState.observe(owner) { binding.switchItem.setSwitchStateNoAnimation(it!!) }
        binding.switchItem.setSwitchListener { checked -> viewModel.setSunmodeState(checked) }
    }

    companion object {
        @JvmStatic
        fun setSelectedIndex(group: ViewGroup, index: Int) {
            group.children.forEachIndexed { childIndex, child ->
                (child as SettingItemRadio).setRadioChecked(childIndex == index)
            }
        }
    }
}
