/*
 * Composable content that shows a DateLabel, using the hour note's label when the captured
 * showPlaceholder is set and the day's label otherwise.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import app.entity.DaySummary
import app.entity.HourSummary
import kotlin.jvm.internal.Lambda

class ForecastCellLambda(
    val showPlaceholder: Boolean,
    val note: HourSummary?,
    val forecast: DaySummary
) : Lambda<Unit>(3), (Boolean, Composer, Int) -> Unit {
    override fun invoke(showPlaceholder: Boolean, composer: Composer, changed: Int) {
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            // This reads the captured field, not the invoke parameter of the same name; a null
            // note falls back to an empty string.
            if (this.showPlaceholder) {
                composer.startReplaceableGroup(625346365)
                DateLabel(note?.label ?: "", composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(625346458)
                DateLabel(forecast.label, composer, 0)
                composer.endReplaceableGroup()
            }
        } else composer.skipToGroupEnd()
    }

}
