/*
 * Writes the given route into the preference DataStore, reaching the store's context through the
 * view model's tag holder instead of a direct store reference.
 */
package app.onboarding.coroutines

import androidx.datastore.preferences.core.edit
import app.onboarding.routes.Route
import app.onboarding.store.getDataStore
import app.onboarding.store.saveRouteData
import com.evbetro.onboarding.presentation.OnBoardingViewModel

internal suspend fun saveRoute(viewModel: OnBoardingViewModel, route: Route) {
  val tagCreateHolder = viewModel.tagCreateHolder
  tagCreateHolder.onBoardingStore.context.getDataStore().edit { preferences ->
    preferences.saveRouteData(route)
  }
}
