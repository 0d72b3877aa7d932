package settings.observers

import binding.SettingsBinding
import cl.d0_2
import m0.d_2

/**
 * Runs inside repeatOnLifecycle, so a lifecycle stop cancels this collection.
 */
internal suspend fun SwitchStateFlowCollector(flow: d0_2<Boolean>, binding: SettingsBinding) {
    // Collect the flow and apply each emitted value
    d_2.n(flow) { value ->
        SwitchStateApplier(binding, value)
    }
}
