/*
 * Shows the selected icon pack's label as the settings item's description, using the first half of
 * the combined icon state.
 */
package app.settings.general

import app.binding.SettingsPanelBinding
import app.icon.IconPack2
import app.icon.IconPackData

internal class DescriptionUpdateCoroutine(
    private val settingsState: Pair<IconPack2?, List<IconPackData>>,
    private val binding: SettingsPanelBinding,
) {
    suspend operator fun invoke() {
        // If there is no pack or its label is null, the description becomes an empty string rather
        // than keeping the old text.
        binding.item.setDescription(
            settingsState.first?.label.orEmpty()
        )
    }
}
