/*
 * Jumps the pager one page back without animation and with zero offset, for example from page 2 to
 * page 1.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.foundation.pager.PagerState as BasicTextFieldState

internal suspend fun scrollToPreviousPage(pagerState: BasicTextFieldState) {
  pagerState.scrollToPage(page = pagerState.currentPage - 1, 0f)
}
