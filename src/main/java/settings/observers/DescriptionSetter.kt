/*
 * Sets the settings description to the given unit system's title resource.
 */
package settings.observers

import binding.SettingsBinding
import weather.UnitSystem

internal suspend fun DescriptionSetter(binding: SettingsBinding, unitSystem: UnitSystem) {
    binding.description.setDescription(unitSystem.titleRes)
}
