/*
 * Sets the first switch's state to the emitted Boolean value.
 */
package settings.observers

import binding.SettingsBinding

internal suspend fun SwitchStateSetter(binding: SettingsBinding, value: Boolean) {
    binding.firstSwitch.setSwitchState(value)
}
