package app.inputbar

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Coroutine flow collector for observing and reacting to lifecycle state changes in the [InputActionMenuView].
 *
 * This class collects changes in the enabled state of the menu view while the activity is at least started.
 *
 * @param activity The [ComponentActivity] associated with the lifecycle.
 * @param flow The [Flow] representing the stream of enabled state changes.
 * @param view The [InputActionMenuView] instance to which this collector is associated.
 */
class LifecycleStateCollector(
    private val activity: ComponentActivity,
    private val flow: Flow<Boolean>,
    private val view: InputActionMenuView
) {

    /**
     * Suspends until the lifecycle is destroyed, so call it from a coroutine that may stay
     * suspended.
     */
    suspend fun collectWhileStarted() {
        // Collection is cancelled below STARTED and restarts from the beginning each time STARTED
        // is reached again.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { enable ->
                view.enabled = enable
            }
        }
    }
}
