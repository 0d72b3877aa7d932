/*
 * Turns each Boolean from a flow into page-swipe enabling or disabling on the main activity's view
 * pager. Collection runs only while the owner is at least started.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class BottomSheetStateObserver(
    private val owner: LifecycleOwner,
    private val stateFlow: Flow<Boolean>,
    private val activity: MainActivity
) {

    suspend fun observe() {
        // repeatOnLifecycle cancels the collection when the owner drops below STARTED and restarts
        // it on return, so observe() suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            stateFlow.collect { activity.binding.viewPager.setSwipePageEnabled(it) }
        }
    }
}
