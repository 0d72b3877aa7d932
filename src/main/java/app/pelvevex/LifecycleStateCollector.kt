/*
 * Keeps a container's visibility in step with a boolean StateFlow, but only while the activity is
 * at least STARTED. The outer invoke hands the nested collector to repeatOnLifecycle, and the
 * nested collector passes each value to PelveVexContainer.updateVisibility along with the
 * container's current promptState.
 */
package app.pelvevex

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flows.collectFlow
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LifecycleStateCollector(
    private val activity: ComponentActivity,
    private val flow: StateFlow<Boolean>,
    private val container: PelveVexContainer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // repeatOnLifecycle cancels the collector when the activity drops below STARTED and starts
        // a new one when it returns, so no updates arrive while the activity is stopped.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, StateVisibilityCollector(flow, container))
    }

    class StateVisibilityCollector(
        private val flow: StateFlow<Boolean>,
        private val container: PelveVexContainer
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            collectFlow(flow, object : suspend (Boolean) -> Unit {
                override suspend fun invoke(
                    value: Boolean
                ) {
                    val callUpdateVisibility = value
                    // promptState is read again for each value rather than stored when the
                    // collector is built.
                    PelveVexContainer.updateVisibility(container, callUpdateVisibility, container.run { promptState })
                }
            })
        }
    }
}
