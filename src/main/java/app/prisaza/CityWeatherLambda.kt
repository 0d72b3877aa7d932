/*
 * Renders a city card composable whose day, temperature, icon and hourly selection come from a
 * shared MutableState, with the card's action left inert.
 */
package app.prisaza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.entity.CityWithWeather
import app.weather.ui2.WeatherCardUiState

class CityWeatherLambda(
    private val cityId: Long,
    private val stateRef: MutableState<WeatherCardUiState>
) {
    @Composable
    operator fun invoke(city: CityWithWeather) {
        // Reading stateRef.value here subscribes this composable to recomposition whenever the
        // state changes.
        CityCard(
            city,
            cityId,
            stateRef.value.selectedDay,
            stateRef.value.temperature,
            stateRef.value.weatherIcon,
            stateRef.value.hourlySelection,
            NoOpAction5
        )
    }
}
