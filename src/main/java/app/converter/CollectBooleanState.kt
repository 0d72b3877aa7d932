/*
 * Calls the callback once with the state's current value; later changes are not observed.
 */
package app.converter

import androidx.compose.runtime.MutableState

suspend fun CollectBooleanState(
    callback: suspend (Boolean) -> Unit,
    state: MutableState<Boolean>
) {
    callback(state.value)
}
