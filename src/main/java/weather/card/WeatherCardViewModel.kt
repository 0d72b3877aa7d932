/*
 * Builds the card's ui state by merging local state with the weather information stream for one
 * id, and shares the result as a StateFlow.
 */
package weather.card

import Pa.WeatherCardUiState
import app.weather.GetWeatherInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class WeatherCardViewModel(
    id: Long,
    viewModelScope: CoroutineScope,
    getWeatherInformation: GetWeatherInformation
) {
    private val state = kotlinx.coroutines.flow.MutableStateFlow(WeatherCardUiState())
    /**
     * Combine emits only after both flows have emitted once, so subscribers see the initial value
     * until then. Upstream collection stops 5 seconds after the last subscriber leaves.
     */
    val uiState = state.combine(getWeatherInformation(id)) { state, weatherInfo ->
        state.copy(cityWithWeather = weatherInfo)
    }.flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000
            ),
            initialValue = WeatherCardUiState()
        )
}
