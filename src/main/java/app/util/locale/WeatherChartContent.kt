/*
 * Renders one city's weather card body and turns user input into view-model state updates.
 * CityWeatherContent gets the current mode, the selection and two callbacks. One callback switches
 * to the hourly chart. The other combines a chosen hour and a daily forecast into a selection
 * state. The daily forecast list is shown underneath only in DAILY mode.
 */
package app.util.locale

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entity.CityWithWeather
import app.entity.HourSummary
import app.image.CityWeatherContent
import app.ui.modifier.defaultStyle
import app.weather.ui2.WeatherCardUiState
import com.daldatia.feature.root.cards.weather.viewmodel.WeatherViewModel
import weather.card.ShowHourlyState

@Composable
internal fun WeatherChartContent(
    city: CityWithWeather,
    cardUiState: WeatherCardUiState,
    viewModel: WeatherViewModel,
    cityId: Long,
    showDaily: Boolean
) {
    val isHourlyChart = cardUiState.cardUiState == app.weather.ui2.ChartMode.HOURLY

    // A tap switches to the hourly chart only from COLLAPSED or DAILY. In HOURLY mode the tap does
    // nothing.
    val onWeatherPresentationClick = {
        if (cardUiState.cardUiState == app.weather.ui2.ChartMode.COLLAPSED ||
            cardUiState.cardUiState == app.weather.ui2.ChartMode.DAILY
        ) {
            viewModel.updateState(cityId, ShowHourlyState)
            Unit
        }
    }

    // The lambda's own cityId and isDaily parameters shadow the outer cityId and showDaily, so
    // their values come from whoever calls onHandleChartSelection.
    val updateChartSelection: (cityId: Long, cityWithWeather: CityWithWeather, hourSummary: HourSummary?, showDaily: Boolean) -> Unit =
        { cityId, cityWithWeather, hourSummary, isDaily ->
            val today = cityWithWeather.dailyForecasts.getOrNull(1)
            if (today != null) {
                val tomorrow = cityWithWeather.dailyForecasts.getOrNull(0)
                if (tomorrow != null) {
                    // When isDaily is true the entry at index 1 is used, otherwise index 0. Both
                    // entries must exist, so a list with fewer than two forecasts makes the
                    // selection do nothing.
                    val selectedDaily = if (isDaily) today else tomorrow
                    // A null hourSummary also sends no update.
                    if (hourSummary != null) {
                        viewModel.updateState(
                            cityId,
                            ChartSelectionMapper(
                                selectedDaily,
                                hourSummary
                            )
                        )
                    }
                }
            }
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultStyle()
    ) {
        CityWeatherContent(
            city = city,
            cityId = cityId,
            cityName = city.cityName,
            currentTemperature = cardUiState.temperature,
            weatherIcon = cardUiState.weatherIcon,
            selectedDay = cardUiState.selectedDay,
            isHourlyChart = isHourlyChart,
            showDailyChartTemp = showDaily,
            hourlySelection = cardUiState.hourlySelection,
            onHandlePresentationModeChange = onWeatherPresentationClick,
            onHandleChartSelection = updateChartSelection
        )
        if (cardUiState.cardUiState == app.weather.ui2.ChartMode.DAILY) {
            DailyForecastContent(city)
        }
    }
}
