/*
 * Asks the pinned cards view's widget view model to refresh whenever the Boolean flow emits false,
 * collecting only while the activity is at least STARTED.
 */
package vb

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.root.PinnedCardsContainerView
import flows.collectValues
import kotlinx.coroutines.flow.Flow

class PinnedNegatedRefreshCollector(
    private val activity: ComponentActivity,
    private val flow: Flow<Boolean>,
    private val view: PinnedCardsContainerView,
) {
    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectValues(flow) {
                when {
                    // True values match no branch and are ignored.
                    !it -> view.widgetViewModel.refresh()
                }
            }
        }
    }
}
