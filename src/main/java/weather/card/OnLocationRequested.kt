/*
 * Fetches weather for a free-text query and stores each emitted result as createCityJob.
 */
package weather.card

import com.daldatia.feature.root.cards.weather.viewmodel.WeatherCardConfigViewModel
import app.weather.WeatherClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

private suspend fun onLocationRequested(
    viewModel: WeatherCardConfigViewModel,
    query: String
) {
    val weatherClient = WeatherClient.Request.ByQuery(query)
    // Collects in the caller's coroutine, so this suspends until the flow completes.
    viewModel.weatherClient.fetch(weatherClient).collectLatest { weatherResult ->
        viewModel.uiState.update { it.copy(createCityJob = weatherResult) }
    }
}
