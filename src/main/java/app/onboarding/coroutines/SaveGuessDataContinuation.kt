/*
 * Copies the estimated time from the quiz UI state into the preference DataStore; the value is
 * read once before the edit, so later UI changes need another call.
 */
package app.onboarding.coroutines

import androidx.datastore.preferences.core.edit
import app.onboarding.store.getDataStore
import app.onboarding.store.saveGuessTime
import com.evbetro.onboarding.presentation.QuizViewModel

internal suspend fun saveGuessDataOnDevice(viewModel: QuizViewModel) {
  val onBoardingStore = viewModel.onBoardingStore
  val guess = viewModel.uiState.value.estimatedTime
  onBoardingStore.context.getDataStore().edit { preferences ->
    preferences.saveGuessTime(guess)
  }
}
