/*
 * One callback class whose action depends on id. Id 0 shows a Boolean on the highlight switch
 * without animation and stores it on the fragment. Any other id adds a ChannelRecord built from
 * the argument list to the given mutable list.
 */
package app.settings.general

import app.binding.SettingsPanelBinding

private class SettingsCallbackLambda(
    private val id: Int,
    private val owner: Any,
    private val argument: Any
) : Function1<Any?, Any?> {
    public operator override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            // The casts throw ClassCastException if the owner and argument passed in do not have
            // the types this id expects.
            val checked: Boolean = p1 as Boolean
            (owner as SettingsPanelBinding).highlightSwitch.setSwitchStateNoAnimation(checked)
            (argument as GeneralSettingsFragment).highlightHandled = checked
            Unit
        }
        else -> {
            val statements: MutableList<Any> = p1 as MutableList<Any>
            owner as RawJsonStore
            statements +=
                ChannelRecord(FailedTransactionsHandler, argument as List<String>)
            Unit
        }
    }
}
