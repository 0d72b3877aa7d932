/*
 * Wraps a Boolean flow so that values reach each collector through SearchImeVisibilityCollector,
 * which drops shown-keyboard events unless the search focus and section conditions hold.
 */
package com.daldatia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchImeVisibilityFlow(
  private val upstream: Flow<Boolean>,
  private val activity: MainActivity,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(SearchImeVisibilityCollector(collector, activity))
  }
}
