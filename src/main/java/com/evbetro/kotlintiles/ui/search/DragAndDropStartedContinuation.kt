/*
 * Dismisses the search screen as soon as a drag-and-drop begins.
 */
package com.evbetro.kotlintiles.ui.search

internal suspend fun SearchViewModel.dragAndDropStartedContinuation() {
    actionChannel.send(SearchEvent.Dismiss)
}
