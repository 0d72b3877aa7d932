/*
 * Asks the UI to open settings through the action channel.
 */
package com.evbetro.kotlintiles.ui.search

internal suspend fun SearchViewModel.selectSearchEngineContinuation() {
    actionChannel.send(SearchEvent.OpenSettings)
}
