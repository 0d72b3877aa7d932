/*
 * Weather card state. The derived values are computed once, when an instance is built from its
 * constructor values, so each copy() recomputes them.
 */
package app.weather.ui2

import app.async.AsyncJob
import app.entity.CityWithWeather
import app.entity.DaySummary
import app.entity.HourSummary
import app.entity.WeatherIcon
import tj.X

/**
 * UI state for the weather card.
 */
data class WeatherCardUIState(
    val cityWithWeather: AsyncJob<CityWithWeather> = AsyncJob.Idle(),
    val cardUiState: CardState = CardState.COLLAPSED,
    val previousCardUiState: CardState = CardState.COLLAPSED,
    val chartSelectedDay: DaySummary? = null,
    val chartSelectedHour: HourSummary? = null,
) {
    /**
     * In HOURLY mode the chart's selected hour icon wins, then the loaded city's icon, then
     * CLEAR_DAY. Other modes skip the selected hour.
     */
    val weatherIcon = (cityWithWeather as? AsyncJob.Loaded)?.value.let { city ->
        if (cardUiState == CardState.HOURLY) chartSelectedHour?.icon ?: city?.icon ?: WeatherIcon.CLEAR_DAY
        else city?.icon ?: WeatherIcon.CLEAR_DAY
    }
    /**
     * A day chosen on the chart counts only in HOURLY mode.
     */
    val selectedDay = if (cardUiState == CardState.HOURLY) chartSelectedDay ?: defaultChartDay() else defaultChartDay()
    /**
     * With no selected hour, or outside HOURLY mode, this shows the loaded city's current
     * temperature. If no city is loaded yet, the value is 0.0.
     */
    val temperature = if (cardUiState == CardState.HOURLY && chartSelectedHour != null) chartSelectedHour.temperature
    else (cityWithWeather as? AsyncJob.Loaded)?.value?.currentTemperature ?: 0.0
    val hourlySelection = chartSelectedHour

    /**
     * Uses X() on the loaded city's daily forecasts. It falls back to a default DaySummary when
     * nothing is loaded or that call yields null.
     */
    fun defaultChartDay(): DaySummary {
        return (cityWithWeather as? AsyncJob.Loaded)?.value?.dailyForecasts?.X()
            ?: DaySummary()
    }
}
