/*
 * Click action that launches NewHomeHintCoroutine in the given scope; that coroutine hides the
 * sheet, then sets the hint state to true once hiding returns.
 */
package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [NewHomeHintCoroutine] in the given scope.
 */
class HintLaunchAction(
    private val scope: CoroutineScope,
    private val homeState: u1_2,
    private val hintState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { val ref = NewHomeHintCoroutine(homeState, hintState); scope.launch(block = ref) }
}
