/*
 * Marks the app's component hidden in the database, then dismisses the search screen.
 */
package com.evbetro.kotlintiles.ui.search

import app.launcher.LauncherItem

internal suspend fun SearchViewModel.hideClickedContinuation(target: LauncherItem.AppEntry) {
    appsDatabase.updateHiddenState(target.componentName, true)
    actionChannel.send(SearchEvent.Dismiss)
}
