/*
 * Replays a RainDropProgress call with the captured modifier and value, passing the captured flags
 * with bit 0x1 set and ignoring the changed argument.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.font.RainDropProgress
import kotlin.jvm.internal.Lambda

class ValueLambda(
    val modifier: Modifier,
    val value: Double,
    val changedFlags: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
       RainDropProgress(
            modifier = modifier,
            value = value,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
