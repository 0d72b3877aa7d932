package app.inputbar

import android.view.ViewGroup
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * Coroutine flow collector for observing and reacting to menu state changes in the [InputActionMenuView].
 *
 * This class utilizes Coroutine flows to collect and handle menu margin updates.
 *
 * @param view The [InputActionMenuView] instance to which this collector is associated.
 */
class MenuStateCollector(private val view: InputActionMenuView) {

    suspend fun collectMenuMargins() {
        val childrenMargins = view.activityViewModel.inputBar.childrenMargin.asFlow()
        val parentMargins = view.activityViewModel.inputBar.parentMargin.asFlow()
        // Combine emits only after both margins have emitted once. After that, a change in either
        // one recomputes the top margin, e.g. children 8 and parent 16 give 24.
        childrenMargins.combine(parentMargins) { children, parent ->
            // The menu's top margin is the sum of both margins
            with(view.binding.root) {
                val lp: ViewGroup.MarginLayoutParams? =
                    layoutParams as ViewGroup.MarginLayoutParams
                lp?.setMargins(lp.leftMargin, children + parent, lp.rightMargin, lp.bottomMargin)
                // Reassigning layoutParams requests a new layout. Changing the margins in place
                // alone would not.
                layoutParams = lp
            }
        }.collect()
    }
}
