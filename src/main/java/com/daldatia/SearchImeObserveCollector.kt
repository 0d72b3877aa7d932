/*
 * Collects the filtered search keyboard visibility flow into the activity while the owner is at
 * least STARTED, restarting collection on each start.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Suppress("FunctionName")
suspend fun SearchImeObserveCollector(
  owner: LifecycleOwner,
  flow: SearchImeVisibilityFlow,
  activity: MainActivity,
) {
  owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    SearchImeStateCollector(flow, activity)
  }
}
