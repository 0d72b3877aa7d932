/*
 * Composable content that shows cityWeatherPreview for a city when the captured isSelected is
 * true, routing its callback through ClickLambda.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import app.entity.CityWithWeather
import app.entity.HourSummary
import app.util.locale.cityWeatherPreview
import kotlin.jvm.internal.Lambda

class SelectionLambda(
    val isSelected: Boolean,
    val city: CityWithWeather,
    val onSelect: (Long, CityWithWeather, HourSummary?, Boolean) -> Unit,
    val dateMillis: Long
) : Lambda<Unit>(3), (Boolean, Composer, Int) -> Unit {
    override fun invoke(isSelected: Boolean, composer: Composer, changed: Int) {
        if (changed and 0x51 == 0x10 && composer.skipping) composer.skipToGroupEnd()
        else {
            // This uses the captured isSelected, not the parameter. When it is false nothing is
            // emitted, and the preview's changed flags are always 8.
            if (this.isSelected) cityWeatherPreview(
                city = city,
                onSelect = ClickLambda(onSelect, dateMillis, city),
                composer = composer,
                changed = 8
            )
        }
    }
}
