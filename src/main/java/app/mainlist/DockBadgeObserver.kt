/*
 * Shows the badge sink's badge while the shared count is positive and hides it at zero or below.
 */
package app.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow

class DockBadgeObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val countFlow: SharedFlow<Int>,
    private val badgeSink: PackageFlowMapper
) {
    suspend fun observe() {
        // Collection restarts on each return to STARTED and is cancelled below it.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            countFlow.collect { count ->
                badgeSink.setBadgeVisible(count > 0)
            }
        }
    }
}
