/*
 * Refreshes the pinned cards view's widget view model for each true value from the Boolean flow,
 * collecting only while the activity is at least STARTED.
 */
package vb

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.root.PinnedCardsContainerView
import flows.collectValues
import kotlinx.coroutines.flow.Flow

class PinnedRefreshCollector(
    private val activity: ComponentActivity,
    private val flow: Flow<Boolean>,
    private val view: PinnedCardsContainerView,
) {
    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectValues(flow) {
                when {
                    // False values fall through the when with no effect.
                    it -> view.widgetViewModel.refresh()
                }
            }
        }
    }
}
