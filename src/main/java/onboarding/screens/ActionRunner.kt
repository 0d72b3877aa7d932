/*
 * Runs the given action once, whatever value actionType holds.
 */
package onboarding.screens

fun runAction(actionType: Int, action: () -> Unit) =
    when (actionType) {
        0 -> action()
        else -> action()
    }
