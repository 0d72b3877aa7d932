/*
 * Overwrites the stored quiz guess in the preference DataStore with a fixed time, using the same
 * writer that saves real guesses, so later reads no longer return the user's value.
 */
package app.onboarding.coroutines

import androidx.datastore.preferences.core.edit
import app.onboarding.store.getDataStore
import app.onboarding.store.saveGuessTime
import com.evbetro.onboarding.presentation.QuizViewModel
import org.joda.time.DateTime

internal suspend fun resetGuessDataOnCompletion(viewModel: QuizViewModel) {
  val onBoardingStore = viewModel.onBoardingStore
  // Fixed placeholder time stored in place of the user's guess.
  val dt = DateTime(1, 1, 1, 2, 0)
  onBoardingStore.context.getDataStore().edit { preferences ->
    preferences.saveGuessTime(dt)
  }
}
