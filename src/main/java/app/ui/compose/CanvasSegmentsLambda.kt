/*
 * Draws segmentCount bars side by side in the draw scope. The span left after subtracting
 * paddingPx from the f_2.d value is split evenly among the segments, and each bar is offset by
 * gapPx. For example, a span of 100 with 4 segments and a gap of 8 gives bars 25 wide at lefts 0,
 * 33, 66 and 99. Bars whose index is above highlightIndex use activeBrush, and the others use
 * inactiveBrush.
 */
package app.ui.compose

import d0.f_2
import e0.V_2
import g0.e_2

class CanvasSegmentsLambda(private val paddingPx: Int, private val segmentCount: Int, private val gapPx: Int, private val barHeight: Float, private val highlightIndex: Int?, private val activeBrush: V_2, private val inactiveBrush: V_2) : (e_2) -> Unit {
    override fun invoke(drawScope: e_2) {
        val barWidth = f_2.d(drawScope.X0().c()) - this.paddingPx
        val segments = this.segmentCount
        val totalWidth = barWidth / segments
        for (i in 0 until segments) {
            val left = (this.gapPx + totalWidth) * i
            val canvas = drawScope.X0().a()
            val height = this.barHeight
            // The height is passed in two positions, and half the height in the two after it.
            // highlightIndex must be non-null whenever segmentCount is above zero.
            canvas.n(left, 0.0f, left + totalWidth, height, height / 2, height / 2, if (i > this.highlightIndex!!) this.activeBrush else this.inactiveBrush)
        }
    }
}
