/*
 * Passes each collected Intent to one IntentEventHandler created for the activity.
 */
package com.daldatia

import android.content.Intent
import kotlinx.coroutines.flow.Flow

@Suppress("FunctionName")
suspend fun InitObserversIntentStarter(flow: Flow<Intent>, activity: MainActivity) {
  flow.collect(IntentEventHandler(activity)::emit)
}
