/*
 * Resolves the current location to a country code and records it in the shared state.
 */
package app.newsfeed

import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import kotlinx.coroutines.flow.update

private suspend fun NewsFeedConfigViewModel.fetchLocationAndGetCountryCode() {
    // If either lookup returns null, the function ends and the state stays unchanged.
    val location = locationProvider.getLocation() ?: return
    val countryCode = locationProvider.countryCodeFor(
        latitude = location.latitude,
        longitude = location.longitude
    ) ?: return
    sharedState.update { it.copy(countryCode = countryCode) }
}
