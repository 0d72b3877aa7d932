/*
 * Callback that stores a Boolean as the fragment's first-run flag and sets the first switch to
 * match without animation. A non-Boolean argument throws ClassCastException.
 */
package app.settings.general

import app.binding.SettingsPanelBinding

private class SwitchStateLambda(
    private val fragment: GeneralSettingsFragment,
    private val binding: SettingsPanelBinding
) : Function1<Any?, Any?> {
    public operator override fun invoke(p1: Any?): Any? {
        val checked: Boolean = p1 as Boolean
        fragment.isFirstRun = checked
        binding.firstSwitch.setSwitchStateNoAnimation(checked)
        return Unit
    }
}
