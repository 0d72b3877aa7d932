/*
 * Holds one day's forecast: icon, date label, low and high temperatures and precipitation
 * probability, each defaulting to zero, empty or CLEAR_DAY.
 */
package app.entity

data class DaySummary (
        val icon: WeatherIcon = WeatherIcon.CLEAR_DAY,
        val dateLabel: String = "",
        val temperatureLow: Double = 0.0,
        val temperatureHigh: Double = 0.0,
        val precipProbability: Double = 0.0
)
