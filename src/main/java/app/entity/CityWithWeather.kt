/*
 * Bundles a city's current temperature and icon with its daily and hourly forecast lists; every
 * field has a default, so a no-argument instance has an empty name and empty lists.
 */
package app.entity

data class CityWithWeather(
        val cityName: String = "",
        val currentTemperature: Double = 0.0,
        val icon: WeatherIcon = WeatherIcon.CLEAR_DAY,
        val dailyForecasts: List<DaySummary> = emptyList(),
        val hourlyForecasts: List<HourSummary> = emptyList()
)
