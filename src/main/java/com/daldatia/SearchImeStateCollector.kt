package com.daldatia

import util.collectEach

@Suppress("FunctionName")
suspend fun SearchImeStateCollector(
  flow: SearchImeVisibilityFlow,
  activity: MainActivity,
) {
  // Only values that pass the focus and section filter reach the handler.
  flow.collectEach(SearchKeyboardVisibilityHandler(activity)::emit)
}
