/*
 * Callback that launches scrollToPreviousPage in the given coroutine scope, so a plain click
 * handler can trigger the suspending scroll.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.foundation.pager.PagerState as BasicTextFieldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPreviousPageAction(
  private val pagerState: BasicTextFieldState,
  private val coroutineScope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch { scrollToPreviousPage(pagerState) }
  }
}
