package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the sheet state's other suspending call.
 */
class NewHomeDelayCoroutine(private val homeState: u1_2) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine completes as soon as e() returns.
     */
    override suspend fun invoke(p1: CoroutineScope) { homeState.show() }
}
