/*
 * Click action that launches NewHomeDelayCoroutine in the given scope, so the sheet is shown
 * without blocking the caller.
 */
package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [NewHomeDelayCoroutine] in the given scope.
 */
class DelayLaunchAction(
    private val scope: CoroutineScope,
    private val homeState: u1_2
) : () -> Unit {
    override fun invoke() { val ref = NewHomeDelayCoroutine(homeState); scope.launch(block = ref) }
}
