/*
 * Jumps the pager one page forward without animation, for example from page 2 to page 3.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.foundation.pager.PagerState as BasicTextFieldState

internal suspend fun scrollToNextPage(pagerState: BasicTextFieldState) {
  pagerState.scrollToPage(page = pagerState.currentPage + 1, 0f)
}
