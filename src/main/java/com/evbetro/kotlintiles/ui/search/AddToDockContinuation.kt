package com.evbetro.kotlintiles.ui.search

import componentmap.toComponentInfo
import flows.firstValue
import app.launcher.LauncherItem
import app.util.DataHelpers

/**
 * Adds the selected app to the tiles. Signals the UI when nothing was added, then dismisses
 * the search screen.
 */
internal suspend fun SearchViewModel.addToDockContinuation(target: LauncherItem.AppEntry) {
    val comp = appsDatabase.getAppComponent(target.componentName)
    val entity = comp.toComponentInfo()
    val counts = settingsRepository.countsFlow.firstValue()
    val added = tilesRepository.addTilesToDrawer(
        Int.MAX_VALUE,
        counts,
        DataHelpers.singletonListOf(entity)
    )
    // A null result means nothing was added. The toast event is sent before Dismiss, so it is
    // queued ahead of it.
    if (added == null) {
        actionChannel.send(SearchEvent.ShowToast())
    }
    actionChannel.send(SearchEvent.Dismiss)
}
