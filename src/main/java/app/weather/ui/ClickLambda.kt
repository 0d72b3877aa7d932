/*
 * Adapts the four-argument onSelect callback to a two-argument one by fixing dateMillis and city,
 * so callees supply only the hour and the selected flag.
 */
package app.weather.ui

import app.entity.CityWithWeather
import app.entity.HourSummary
import kotlin.jvm.internal.Lambda

class ClickLambda(
    val onSelect: (Long, CityWithWeather, HourSummary?, Boolean) -> Unit,
    val dateMillis: Long,
    val city: CityWithWeather
): Lambda<Unit>(2), (HourSummary?, Boolean) -> Unit {
    override fun invoke(hour: HourSummary?, selected: Boolean) {
        onSelect(
            dateMillis,
            city,
            hour,
            selected,
        )
    }

}
