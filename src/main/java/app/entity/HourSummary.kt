/*
 * Holds one hour's forecast; time is an Int kept beside a separate formatted string, and every
 * field defaults to zero, empty or CLEAR_DAY.
 */
package app.entity

data class HourSummary (
        val time: Int = 0,
        val timeFormatted: String = "",
        val icon: WeatherIcon = WeatherIcon.CLEAR_DAY,
        val temperature: Double = 0.0,
        val precipProbability: Double = 0.0,
        val humidity: Double = 0.0,
        val windSpeed: Double = 0.0
)
