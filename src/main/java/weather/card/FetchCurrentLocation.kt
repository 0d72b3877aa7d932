/*
 * Gets the device location and, if one is returned, starts a weather fetch by its coordinates that
 * writes each result into the shared ui state as createCityJob. If no location is returned, it
 * posts a toast message instead.
 */
package weather.card

import androidx.lifecycle.viewModelScope
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel
import app.weather.WeatherClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun fetchCurrentLocation(viewModel: WeatherCardConfigViewModel) {
    val loc = viewModel.locationProvider.currentLocation()
    if (loc != null) {
        // This function returns before the fetch finishes, because the fetch runs in its own IO
        // coroutine in viewModelScope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val weatherClient = WeatherClient.Request.ByCoordinates(loc.latitude, loc.longitude)
            viewModel.weatherClient.fetch(weatherClient).collectLatest { weatherResult ->
                viewModel.uiState.update { it.copy(createCityJob = weatherResult) }
            }
        }
    } else {
        viewModel.uiState.update { it.copy(toastMessage = "Location could not be obtained") }
    }
}
