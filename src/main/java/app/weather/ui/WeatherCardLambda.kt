/*
 * Replays an AsyncContent call that renders content for an AsyncJob state, forwarding the captured
 * flags with bit 0x1 set instead of the changed argument it receives.
 */
package app.weather.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.async.AsyncJob
import app.ui.async.AsyncContent
import kotlin.jvm.internal.Lambda

class WeatherCardLambda(
    val state: AsyncJob<Any?>,
    val content: ComposableLambda,
    val changedFlags: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AsyncContent(
            state = state,
            content = content,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
