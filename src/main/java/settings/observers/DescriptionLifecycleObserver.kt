/*
 * Updates the settings description from each emitted unit system while the lifecycle owner is
 * started.
 */
package settings.observers

import binding.SettingsBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cl.d0_2
import weather.UnitSystem

internal suspend fun LifecycleOwner.DescriptionLifecycleObserver(flow: d0_2<UnitSystem>, binding: SettingsBinding) {
    // Collection stops when the owner drops below STARTED and restarts when it returns.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DescriptionFlowCollector(flow, binding)
    }
}
