/*
 * Links a blocked-state flow to the activity's view pager, so page swiping is enabled only while
 * the flow reports false.
 */
package com.daldatia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class SwipeStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity
) {
    suspend fun collect() {
        // Collection runs only while the owner is at least STARTED and restarts each time it
        // returns there. collect() suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { isBlocked ->
                activity.binding.viewPager.setSwipePageEnabled(!isBlocked)
            }
        }
    }
}
