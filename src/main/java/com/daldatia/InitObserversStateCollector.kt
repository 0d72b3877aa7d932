/*
 * Passes the flow's Option values, through util.collectEach, to one handler built for the
 * activity.
 */
package com.daldatia

import kotlinx.coroutines.flow.Flow
import app.model4.Option
import util.collectEach

@Suppress("FunctionName")
suspend fun InitObserversStateCollector(flow: Flow<Option>, activity: MainActivity) {
  flow.collectEach(InitObserversUiStateHandler(activity)::emit)
}
