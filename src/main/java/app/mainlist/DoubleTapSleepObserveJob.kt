/*
 * Forwards each value from the double-tap flow to the fetch job, collecting only while the owner
 * is at least STARTED and restarting collection when it returns there.
 */
package app.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun doubleTapSleepObserve(
    lifecycleOwner: LifecycleOwner,
    doubleTapFlow: Flow<Any?>,
    onFetch: RatioFetchJob,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        doubleTapFlow.collectLatest { (onFetch::invoke)(it) }
    }
}
