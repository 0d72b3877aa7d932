package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the sheet state's suspending call, then marks the hint as shown.
 */
class NewHomeHintCoroutine(
    private val state: u1_2,
    private val hintState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The flag is written only after c() returns; if c() throws, the hint stays unmarked.
     */
    override suspend fun invoke(p1: CoroutineScope) { state.hide(); hintState.value = true }
}
