/*
 * Drives the pinned cards container's visibility from a flow of states while the activity is at
 * least STARTED: visible states fade it in, others hide it at once.
 */
package vb

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.root.PinnedCardsContainerView
import flows.collectValues
import kotlinx.coroutines.flow.Flow
import pinned.PinnedVisibilityState

class PinnedVisibilityCollector(
    private val activity: ComponentActivity,
    private val flow: Flow<PinnedVisibilityState>,
    private val view: PinnedCardsContainerView,
) {
    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectValues(flow) { 
                when {
                    it.visible -> {
                        val transition = Fade().apply {
                            duration = 600L
                            addTarget(view)
                        }
                        // Called before the visibility change so that change is captured and
                        // animated with the 600 ms fade.
                        TransitionManager.beginDelayedTransition(view, transition)

                        view.visibility = View.VISIBLE
                    }
                    else -> view.visibility = View.GONE
                }
            }
        }
    }
}
