/*
 * Picks the city and card state to show, using preview data in inspection mode. The chart is drawn
 * only once AsyncContent has a city.
 */
package app.util.locale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.async.AsyncContent
import app.weather.ui2.WeatherCardUiState
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel

@Composable
internal fun RatioCardScope.WeatherCardContent(
    inspectionMode: Boolean,
    chartState: State<WeatherCardUiState>,
    viewModel: WeatherViewModel,
    cityId: Long,
    showDaily: Boolean
) {
    val city =
        if (inspectionMode) previewCity() else chartState.value.cityWithWeather
    // Replaces the State parameter with its unwrapped value. In inspection mode this is a fresh
    // state that holds only the preview city.
    val chartState =
        if (inspectionMode) WeatherCardUiState(cityWithWeather = previewCity()) else chartState.value
    AsyncContent(data = city) { city ->
        WeatherChartContent(city, chartState, viewModel, cityId, showDaily)
    }
}
