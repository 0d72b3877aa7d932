/*
 * Restores the stored quiz guess by feeding it back through the view model's time-selection
 * handler.
 */
package app.onboarding.coroutines

import com.evbetro.onboarding.presentation.QuizViewModel

internal suspend fun getLatestGuessTimeIfAvailable(viewModel: QuizViewModel) {
  val onBoardingStore = viewModel.onBoardingStore
  val prev = onBoardingStore.getQuizGuess()
  viewModel.onEstimatedTimeSelected(prev)
}
