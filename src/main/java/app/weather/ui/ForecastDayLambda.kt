/*
 * Replays a ForecastDayRow call with a day's icon, label, high, low and precipitation, forwarding
 * the captured flags with bit 0x1 set rather than the changed argument.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import app.card.ForecastDayRow
import app.entity.WeatherIcon
import kotlin.jvm.internal.Lambda

class ForecastDayLambda(
    val icon: WeatherIcon,
    val label: String,
    val high: Double,
    val low: Double,
    val precipitation: Double,
    val changedFlags: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ForecastDayRow(
            icon,
            label,
            high,
            low,
            precipitation,
            composer,
            changedFlags or 0x1
        )
    }
}
