package com.evbetro.ratioicons.screens.customiconscreen

import app.ui.async.BasicTextFieldState

/**
 * Targets the page after currentPage, with a zero offset within it.
 */
private suspend fun scrollToNextPage(pagerState: BasicTextFieldState) {
  pagerState.scrollToPage(page = pagerState.currentPage + 1, 0f)
}
