/*
 * Closes the floating prompt when it is showing, then starts a step check in the background.
 */
package app.onboarding.prompt

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.evbetro.dornedex.presentation.prompt.DorneDexViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromptVisibilityEffect(
    private val state: MutableState<DorneDexUIState>,
    private val store: DismissState,
    private val onDismiss: () -> Unit,
    private val viewModel: DorneDexViewModel
) {

    /**
     * Because animateTo suspends, onDismiss runs only after the dismiss state has settled back to
     * Default. The launch then runs whether or not the prompt was showing. It uses the view
     * model's scope on the IO dispatcher, so invoke returns without waiting for checkSteps.
     */
    suspend operator fun invoke() {
        if (state.value.floatingPromptState) {
            store.animateTo(DismissValue.Default)
            onDismiss()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            checkSteps(
                viewmodel = viewModel
            )
        }
    }
}
