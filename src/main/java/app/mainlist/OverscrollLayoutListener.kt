/*
 * Recomputes the overscroll view's centering offset after every layout change, then reapplies it.
 */
package app.mainlist

import android.view.View
import com.evbetro.kotlintiles.ui.mainlist.OverscrollView

class OverscrollLayoutListener(private val overscroll: OverscrollView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, oright: Int, ob: Int) {
        // A 1000 px view with a 400 px first child gets offset 500 - 200 = 300, which centers the
        // child; without centering the offset is 0.
        overscroll.centerOffset = if (overscroll.centerContent) {
            (overscroll.height / 2 - overscroll.getChildAt(0).height / 2).toFloat()
        } else {
            0f
        }

        overscroll.applyOffset(false)
    }
}
