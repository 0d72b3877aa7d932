/*
 * First shows a fake chart, then after three seconds resolves the real chart from the latest
 * state; this suspends the caller for those three seconds.
 */
package app.onboarding.coroutines

import com.evbetro.onboarding.presentation.QuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun updateChartUiState(viewModel: QuizViewModel) {
  viewModel.uiState.update { state ->
    viewModel.resolveChartState(
        state = state,
        fake = true,
    )
  }

  delay(3000L)

  viewModel.uiState.update { state ->
    viewModel.resolveChartState(
        state = state,
        fake = false,
    )
  }
}
