package app.settings.item

import android.graphics.Rect
import android.view.View

import com.daldatia.ui.main.settings.customview.LockableNestedScrollView

class ScrollToViewRunnable(private val sv: LockableNestedScrollView, private val bounds: Rect, private val needle: View) : Runnable {
    override fun run() {
        // Target: horizontal start, and twice the view's height below the bounds
        val bottomMax = bounds.bottom + (needle.height * 2)

        // The deltas are measured from the current scroll position. For example, bounds.bottom
        // 900, height 50 and scrollY 300 give dy 900 + 100 - 300 = 700.
        val dx = 0 - sv.scrollX
        val dy = bottomMax - sv.scrollY

        sv.smoothScrollBy(dx, dy)
    }
}
