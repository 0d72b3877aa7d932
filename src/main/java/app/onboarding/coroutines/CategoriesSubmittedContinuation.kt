/*
 * Saves the drawers currently selected in the onboarding UI state through the view model's
 * categories repository when invoked.
 */
package app.onboarding.coroutines

import com.evbetro.onboarding.presentation.OnBoardingViewModel

class CategoriesSubmittedContinuation(
    private val viewModel: OnBoardingViewModel,
) {
    suspend operator fun invoke() {
        val drawers = viewModel.uiState.value.selectedDrawers
        viewModel.categoriesRepository.saveCategories(drawers)
    }
}
