/*
 * Runs the main-screen UI action stream only while the owner's lifecycle is at least STARTED,
 * passing each action on to the activity.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.MainUiAction
import kotlinx.coroutines.flow.Flow

internal suspend fun collectActivityEvents(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<MainUiAction>,
    activity: MainActivity,
) {
    // Collection is cancelled when the lifecycle drops below STARTED and starts again on the next
    // START.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUiEventFlow(flow, activity)
    }
}
