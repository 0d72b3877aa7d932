/*
 * Replays one of two composable calls chosen by kind, casting the two untyped arguments to what
 * that call expects.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.entity.WeatherIcon
import app.news.source.DateWeatherRow
import app.news.spreadBitsMask
import app.onboarding.prompt.textAndButtonContent
import kotlin.jvm.internal.Lambda

class DispatchLambda(
    val modifier: Modifier,
    val firstArg: Any?,
    val secondArg: Any?,
    val changedFlags: Int,
    val kind: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // A kind of 0 means DateWeatherRow with an icon and a label; any other value means
        // textAndButtonContent with two actions.
        when (kind) {
            0 -> {
                DateWeatherRow(
                    modifier = modifier,
                    icon = firstArg as WeatherIcon,
                    dateLabel = secondArg as String,
                    composer = composer,
                    changed = changedFlags or 0x1
                )
            }

            else -> {
                // These casts throw ClassCastException if the arguments do not match the kind
                // chosen at construction.
                val firstAction = firstArg as (() -> Unit)
                val secondAction = secondArg as (() -> Unit)
                // Here the flags pass through spreadBitsMask after bit 0x1 is set, while the other
                // branch passes them directly.
                textAndButtonContent(
                    modifier,
                    firstAction,
                    secondAction,
                    composer,
                    spreadBitsMask(changedFlags or 0x1)
                )
            }
        }

    }
}
