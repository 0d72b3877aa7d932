/*
 * Drives the first switch from a Boolean flow while the owner is started.
 */
package settings.observers

import binding.SettingsBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cl.d0_2

internal suspend fun LifecycleOwner.LifecycleSwitchObserver(flow: d0_2<Boolean>, binding: SettingsBinding) {
    // Cancelled below STARTED and restarted when the owner returns to it.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        SwitchFlowCollector(flow, binding)
    }
}
