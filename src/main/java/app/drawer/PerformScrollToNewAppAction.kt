package app.drawer

import android.util.TypedValue
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment
import kotlinx.coroutines.delay

class PerformScrollToNewAppAction(private val fragment: BottomSheetAppDrawerFragment, private val position: Int) {

	suspend operator fun invoke() {
        fragment.scrollRequests.send(Unit)
        // Each wait gives the previous scroll time to settle. Without it, the item may not be laid
        // out yet.
        delay(500)
        fragment.bottomSheetAdapter.highlightedPosition = position
        fragment.binding.recyclerView.smoothScrollToPosition(position)
        delay(500)
        // If no view holder exists after the wait, the final adjustment is skipped.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let {
            // The coordinates within the window to which this view is attached
            val viewLocationInWindow = intArrayOf(0, 0)
            it.getLocationInWindow(viewLocationInWindow)

            val viewPositionY = viewLocationInWindow[1]

            val screenHeight =
                    fragment.requireContext().resources.displayMetrics.heightPixels.toFloat()
            val peekHeight = TypedValue().run {
                // The peek height is read as a float and used as a fraction of the screen height.
                fragment.requireContext().resources.getValue(R.dimen.fragment_drawer_peek_height, this, true)
                float
            }

            // Distance between the peek line (a fraction of the screen height) and the view
            val distanceToMove = (screenHeight * peekHeight) - viewPositionY
            // Scroll the view half of the way towards the peek line
            val upsideDownScrollAmount = -distanceToMove.toInt()
            // For example, with a 2000 px screen, a peek of 0.5 and the view at y 1400, the
            // distance is -400. scrollBy gets 200, which lifts the view up.
            fragment.binding.recyclerView.scrollBy(0, upsideDownScrollAmount / 2)
        }
    }
}
