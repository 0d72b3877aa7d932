/*
 * Reacts to a float for the bottom-sheet drawer. A value of 0 clears selection and hides the
 * scrim, exactly 1 fades the scrim in, and other values keep it hidden. fragment.updateState runs
 * after every case.
 */
package app.tiles2

import android.view.animation.LinearInterpolator
import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter

class UiCallback(private val fragment: BottomSheetAppDrawerFragment) : (Float) -> Unit {
    override fun invoke(param: Float) {
        if (param == 0f) {
            with(fragment.binding.recyclerView) {
                // A non-null adapter must be a BottomSheetRecyclerViewAdapter, or the cast throws.
                if (adapter != null) {
                    (adapter as BottomSheetRecyclerViewAdapter).clearSelection()
                }
            }
            fragment.binding.scrim.alpha = 0f
        } else {
            // Runs for every non-zero value, including 1, and scrolls the list 20 pixels
            // vertically.
            fragment.binding.recyclerView.scrollBy(0, 20)
            if (param == 1f) {
                with(fragment.binding.scrim) {
                    animate()
                        .alpha(param)
                        .setInterpolator(LinearInterpolator())
                        .setDuration(300)
                        .start()
                }
            } else {
                fragment.binding.scrim.alpha = 0f
            }
        }
        fragment.updateState()
    }
}
