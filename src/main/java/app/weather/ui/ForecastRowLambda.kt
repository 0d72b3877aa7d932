/*
 * Replays a CityWeatherCard call for one city and day with every captured argument, passing the
 * captured flags with bit 0x1 set and ignoring the changed argument.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import app.entity.CityWithWeather
import app.entity.DaySummary
import app.entity.HourSummary
import app.entity.WeatherIcon
import kotlin.jvm.internal.Lambda

class ForecastRowLambda(
    val city: CityWithWeather,
    val dateMillis: Long,
    val forecast: DaySummary,
    val temperature: Double,
    val icon: WeatherIcon,
    val isSelected: Boolean,
    val isToday: Boolean,
    val note: HourSummary?,
    val onClick: () -> Unit,
    val onSelect: (Long, CityWithWeather, HourSummary?, Boolean) -> Unit,
    val changedFlags: Int,
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // isSelected, isToday and note are fixed at construction, so every replay shows the state
        // of the first call until a new instance is built.
        CityWeatherCard(
            city = city,
            dateMillis = dateMillis,
            forecast = forecast,
            temperature = temperature,
            icon = icon,
            isSelected = isSelected,
            isToday = isToday,
            note = note,
            onClick = onClick,
            onSelect = onSelect,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
