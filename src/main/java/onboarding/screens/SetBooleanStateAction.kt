package onboarding.screens

import androidx.compose.runtime.MutableState

/**
 * Writes the given value into the boolean state.
 */
class SetBooleanStateAction(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Writing a MutableState schedules recomposition of every composable that reads it.
     */
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
