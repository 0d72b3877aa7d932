/*
 * Sets the second switch's state to the emitted Boolean value.
 */
package settings.observers

import binding.SettingsBinding

internal suspend fun SwitchStateApplier(binding: SettingsBinding, value: Boolean) {
    binding.secondSwitch.setSwitchState(value)
}
