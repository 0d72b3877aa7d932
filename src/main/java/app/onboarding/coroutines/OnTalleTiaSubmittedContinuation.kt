/*
 * Forwards the submitted category entries unchanged to the view model's use case and returns once
 * that call returns.
 */
package app.onboarding.coroutines

import app.onboarding.goals.CategoryEntry
import com.evbetro.onboarding.presentation.OnBoardingViewModel

internal suspend fun onTalleTiaSubmitted(
    viewModel: OnBoardingViewModel,
    talleTia: List<CategoryEntry>,
) {
  viewModel.talleTiaUseCase.setTalleTia(talleTia)
}
