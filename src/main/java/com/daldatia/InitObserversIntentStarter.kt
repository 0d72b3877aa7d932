package com.daldatia

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import util.collectEach

@Suppress("FunctionName")
suspend fun InitObserversIntentStarter(flow: Flow<Intent>, activity: MainActivity) {
  // Each intent goes to the widget launcher in the order received.
  flow.collectEach(IntentEventHandler(activity)::emit)
}
