package com.daldatia

import app.insets.DockSection
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class SearchImeVisibilityCollector<T>(
  private val downstream: FlowCollector<T>,
  private val activity: MainActivity,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values must be Boolean; any other type makes this cast throw.
    val imeVisible = value as Boolean
    // Focus and the selected section are read on each emit, not once when collection starts.
    val hasFocus = activity.binding.searchInput.hasFocus()
    val selectedSearch = activity.viewModel.searchState.dockSection.value
    val isTileSearch = selectedSearch == DockSection.TILES
    val isRootSearch = selectedSearch == DockSection.ROOT_V2

    Logger.tag("keyboard-tag")
    Logger.log("ime visible $imeVisible hasFocus $hasFocus  isTiles $isTileSearch isRoot $isRootSearch")
    // A hidden keyboard always passes; a shown one only while the search field has focus on tiles or root.
    if (!imeVisible) {
      downstream.emit(value)
    } else {
      if (hasFocus && (isTileSearch || isRootSearch)) {
        downstream.emit(value)
      }
    }
  }
}
