/*
 * Collects the icon pack state and updates the settings description on each emission.
 */
package app.settings.general

import app.binding.SettingsPanelBinding
import app.icon.IconPack2
import app.icon.IconPackData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class StateCollectCoroutine(
    private val stateFlow: Flow<Pair<IconPack2?, List<IconPackData>>>,
    private val binding: SettingsPanelBinding,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an update still in progress when a newer pair arrives, so only the
        // latest state is shown.
        stateFlow.collectLatest {
            DescriptionUpdateCoroutine(it, binding)()
        }
    }
}
