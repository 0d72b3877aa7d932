/*
 * Long presses and double taps are turned into TileEvent values on a shared flow that collectors
 * observe through eventFlow.
 */
package tiles

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TilesGestureListener : GestureDetector.SimpleOnGestureListener() {
    /**
     * With no replay and one extra buffer slot, tryEmit drops events when nobody collects or the
     * buffer is full.
     */
    val events = MutableSharedFlow<TileEvent>(extraBufferCapacity = 1)
    val eventFlow = events.asSharedFlow()

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        Log.v("TilesGestureListener", "onLongPress() called with: e = $e")
        events.tryEmit(TileEvent.LongPress(e.rawX, e.rawY))
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        Log.v("TilesGestureListener", "onDoubleTap: e = $e")
        events.tryEmit(TileEvent.DoubleTap.INSTANCE)
        // SimpleOnGestureListener returns false here, so the double tap is not reported as
        // consumed.
        return super.onDoubleTap(e)
    }
}
