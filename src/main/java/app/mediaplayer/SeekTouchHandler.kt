/*
 * Turns touch events on a seek track into playback positions. A press marks the gesture held and
 * the drag active, each move reports a position through onSeek, and the release reports the final
 * one through onSeekEnd. Each position is the clamped x over widthState, times info.duration.
 */
package app.mediaplayer

import android.view.MotionEvent
import media.MediaPlayerCardUIState
import M.MutableState
import o0.IconRepository
import o0.TouchArea

internal class SeekTouchHandler(
    private val touchArea: TouchArea,
    private val info: MediaPlayerCardUIState,
    private val onSeek: (Long) -> Unit,
    private val onSeekEnd: (Long) -> Unit,
    private val dragging: MutableState<Boolean>,
    private val widthState: MutableState<Int>
) : Function1<MotionEvent, Boolean> {
    override fun invoke(event: MotionEvent): Boolean {
        val action = event.action
        when(action) {
            MotionEvent.ACTION_DOWN -> {
                val area = touchArea
                // The held flag is set only when the touch area already has a gesture object.
                var gestureState: IconRepository? = area.gesture
                if ((gestureState != null)) {
                    gestureState.held = true
                }
                dragging.value = true
            }
            MotionEvent.ACTION_MOVE -> {
                val width = widthState.value
                // Clamp the touch position to the track bounds
                val x = event.x.let {
                    if ((it.toInt() < 0 || it.toInt() > width)) {
                        if ((it < 0f)) 0f else width.toFloat()
                    } else it
                }
                // Example: with width 400 and duration 200000, an x of 100 gives fraction 0.25 and
                // position 50000, while an x of 500 is clamped to 400 and gives 200000.
                val fraction = x / width
                val position = (fraction * info.duration).toLong()
                onSeek(position)
            }
            MotionEvent.ACTION_UP -> {
                val width = widthState.value
                val x = event.x.let {
                    if ((it.toInt() < 0 || it.toInt() > width)) {
                        if ((it < 0f)) 0f else width.toFloat()
                    } else it
                }
                val fraction = x / width
                val position = (fraction * info.duration).toLong()
                onSeekEnd(position)
            }
        }
        // Every action, including those not handled above, is reported as consumed.
        return true
    }
}
