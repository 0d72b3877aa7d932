/*
 * Immutable state holding a city-creation job that starts idle, a location-request flag, and toast
 * text.
 */
package app.weather.ui2

import app.async.AsyncJob

data class WeatherCardConfigUIState(
    val createCityJob: AsyncJob<Long> = AsyncJob.Idle(),
    val locationRequested: Boolean = false,
    val toastMessage: String = "",
)
