package app.tasks2

import app.binding.LinearSettingsPanelBinding

/** Mirrors the lock state into the fragment and its first switch. */
class SwitchStateSetter(
    private val fragment: TreeSettingsFragment,
    private val binding: LinearSettingsPanelBinding,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val enabled = value as Boolean?
        fragment.lockEnabled = enabled!!
        binding.firstSwitch.setSwitchStateNoAnimation(enabled)
    }
}
