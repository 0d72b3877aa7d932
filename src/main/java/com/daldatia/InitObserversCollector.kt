/*
 * Collects Option states into the activity's UI handler while the owner is at least STARTED,
 * stopping collection on stop and restarting it on each start.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import app.model4.Option

@Suppress("FunctionName")
suspend fun InitObserversCollector(
  owner: LifecycleOwner,
  flow: Flow<Option>,
  activity: MainActivity,
) {
  owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    InitObserversStateCollector(flow, activity)
  }
}
