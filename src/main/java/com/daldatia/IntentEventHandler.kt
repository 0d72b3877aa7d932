/*
 * Hands each received intent to the activity's appWidgetLauncher through its launch call.
 */
package com.daldatia

import android.content.Intent

class IntentEventHandler(private val activity: MainActivity) {
  suspend fun emit(intent: Intent) {
    activity.appWidgetLauncher.launch(intent)
  }
}
