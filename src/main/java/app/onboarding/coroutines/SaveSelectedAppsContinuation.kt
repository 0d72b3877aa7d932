/*
 * Saves the UI state's selected packages to the preference DataStore as a set, so duplicates
 * collapse and order is lost; the list is read once before editing.
 */
package app.onboarding.coroutines

import androidx.datastore.preferences.core.edit
import app.onboarding.store.getDataStore
import app.onboarding.store.saveSelectedPackages
import com.evbetro.onboarding.presentation.OnBoardingViewModel

internal suspend fun saveSelectedApps(viewModel: OnBoardingViewModel) {
  val onBoardingStore = viewModel.onBoardingStore
  val selected = viewModel.uiState.value.selectedPackages.toSet()
  onBoardingStore.context.getDataStore().edit { preferences ->
    preferences.saveSelectedPackages(selected)
  }
}
