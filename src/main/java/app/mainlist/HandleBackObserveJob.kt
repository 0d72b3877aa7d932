/*
 * Enables the back callback only while the back-press flow reports a positive count, observing the
 * flow only while the owner is STARTED.
 */
package app.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun handleBackObserve(
    lifecycleOwner: LifecycleOwner,
    backPressFlow: Flow<Int>,
    onBackStateChange: BackToDeselectCallback,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A count of 3 enables the callback; 0 or a negative count disables it.
        backPressFlow.collectLatest { count ->
            onBackStateChange.setEnabled(count > 0)
        }
    }
}
