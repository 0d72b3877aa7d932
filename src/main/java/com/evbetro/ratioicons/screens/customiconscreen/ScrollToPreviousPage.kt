package com.evbetro.ratioicons.screens.customiconscreen

import app.ui.async.BasicTextFieldState

/**
 * Targets the page before currentPage, with a zero offset within it.
 */
private suspend fun scrollToPreviousPage(pagerState: BasicTextFieldState) {
  pagerState.scrollToPage(page = pagerState.currentPage - 1, 0f)
}
