/*
 * Replays a ThemeUtils.RainIndicator call with its captured arguments, passing enabled as isRainy
 * and the captured flags with bit 0x1 set, and ignores the changed argument.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.ThemeUtils
import kotlin.jvm.internal.Lambda

class FlagLambda(
    val modifier: Modifier,
    val value: Double,
    val enabled: Boolean,
    val changedFlags: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
       ThemeUtils.RainIndicator(
            modifier = modifier,
            value = value,
            isRainy = enabled,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
