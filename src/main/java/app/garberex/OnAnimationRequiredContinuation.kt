/*
 * Plays a step-finish animation: it collapses the prompt and flags the animation for the given
 * item, clears the flag after three seconds, then rechecks step completion on the IO dispatcher.
 */
package app.garberex

import androidx.lifecycle.viewModelScope
import app.model4.ScreenItem
import com.evbetro.dornedex.presentation.prompt.DorneDexViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun onAnimationRequiredForState(
    viewModel: DorneDexViewModel,
    animationState: ScreenItem
) {
    viewModel._uiState.update {
        it.copy(
            floatingPromptState = ContainerOwner.COLLAPSED,
            animationState = animationState,
            isStepFinishAnimationStarted = true
        )
    }

    delay(3000)

    viewModel._uiState.update {
        it.copy(isStepFinishAnimationStarted = false)
    }

    // launch returns at once, so this function finishes before checkSteps updates the state.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        checkSteps(viewModel = viewModel)
    }
}
