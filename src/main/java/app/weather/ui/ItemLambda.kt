/*
 * Replays a RotationDisplay call with its captured modifier and icon and the captured flags with
 * bit 0x1 set.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.deleteflow.RotationDisplay
import app.entity.WeatherIcon
import kotlin.jvm.internal.Lambda

class ItemLambda(
    val modifier: Modifier,
    val index: Int,
    val icon: WeatherIcon,
    val changedFlags: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The index field is passed as precipitationMm.
        RotationDisplay(
            modifier = modifier,
            precipitationMm = index,
            icon = icon,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
