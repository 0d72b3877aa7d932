/*
 * Exposes a MutableState as a string callback that overwrites its value on each call.
 */
package app.login

import androidx.compose.runtime.MutableState

class TextStateSetter(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        state.value = p1
    }
}
