/*
 * Shows or hides a PelveVexContainer from a boolean Flow while the activity is at least STARTED.
 * Collection is cancelled when the lifecycle falls below STARTED and starts again when it comes
 * back. Each value maps true to VISIBLE and false to GONE. The parent's layoutTransition is
 * cleared before the change and a new one is installed afterwards.
 */
package app.pelvevex

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flows.collectFlow
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LifecycleVisibilityCollector(
    private val activity: ComponentActivity,
    private val flow: Flow<Boolean>,
    private val container: PelveVexContainer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // A new VisibilityCollector run starts on each return to STARTED, so the flow is collected
        // again from the start each time.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, VisibilityCollector(flow, container))
    }

    class VisibilityCollector(
        private val flow: Flow<Boolean>,
        private val container: PelveVexContainer
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            collectFlow(flow, object : suspend (Boolean) -> Unit {
                override suspend fun invoke(
                    value: Boolean
                ) {
                    val target = container
                    val isVisible = value
                    // This assignment compiles only because PelveVexContainer is a View, so the
                    // container's own visibility is what gets changed.
                    val view: View = target
                    // Toggle visibility without animating the parent's layout change
                    val parent = (view.parent as? ViewGroup)
                    // If the view has no ViewGroup parent, the safe call skips this step and the
                    // visibility still changes.
                    parent?.layoutTransition = null
                    if (isVisible) view.setVisibility(View.VISIBLE) else view.setVisibility(View.GONE)
                    val parent2 = (view.parent as? ViewGroup)
                    // The new LayoutTransition replaces whatever transition the parent had before,
                    // so the parent's later layout changes use a default transition.
                    parent2?.layoutTransition = LayoutTransition()
                }
            })
        }
    }
}
