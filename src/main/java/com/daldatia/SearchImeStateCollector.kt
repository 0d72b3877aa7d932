/*
 * Sends each filtered keyboard visibility value to one SearchKeyboardVisibilityHandler for the
 * activity.
 */
package com.daldatia


@Suppress("FunctionName")
suspend fun SearchImeStateCollector(
  flow: SearchImeVisibilityFlow,
  activity: MainActivity,
) {
  flow.collect(SearchKeyboardVisibilityHandler(activity)::emit)
}
