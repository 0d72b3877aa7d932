/*
 * Waits updateIntervalMs, then passes true to pelveVexReady on the activity's view model.
 */
package com.daldatia

import kotlinx.coroutines.delay

suspend fun delayPelveVex(activity: MainActivity) {
    delay(activity.updateIntervalMs)
    activity.viewModel.pelveVexReady.e(true)
}
