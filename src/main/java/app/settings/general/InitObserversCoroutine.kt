/*
 * Ties collection of the icon pack state to the owner's lifecycle and starts a
 * StateCollectCoroutine each time the owner reaches STARTED.
 */
package app.settings.general

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SettingsPanelBinding
import app.icon.IconPack2
import app.icon.IconPackData
import kotlinx.coroutines.flow.Flow

internal class InitObserversCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val stateFlow: Flow<Pair<IconPack2?, List<IconPackData>>>,
    private val binding: SettingsPanelBinding,
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and starts it
        // again on the next start. It suspends until the lifecycle is destroyed, so this call does
        // not return before then.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateCollectCoroutine(
                stateFlow = stateFlow,
                binding = binding,
            )()
        }
    }
}
