/*
 * Shows the context menu container only while the pinned widget view model's resize mode is
 * PINNED_WIDGET, and recomposes when that state changes.
 */
package com.daldatia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import contextmenu.ContextMenuContainer
import resize.ResizeMode

@Composable
fun PinnedWidgetContent(activity: MainActivity) {
  val isPinnedWidget by activity.pinnedWidgetViewModel.resizeMode.collectAsState()
  if (isPinnedWidget == ResizeMode.PINNED_WIDGET) {
    ContextMenuContainer(12)
  }
}
