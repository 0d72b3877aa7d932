/*
 * Launches each collected Intent through the activity only while the owner is at or above the
 * given state, restarting collection each time it reaches that state again.
 */
package com.daldatia

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("FunctionName")
suspend fun InitObserversIntentCollector(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<Intent>,
  activity: MainActivity,
) {
  owner.lifecycle.repeatOnLifecycle(state) {
    InitObserversIntentStarter(flow, activity)
  }
}
