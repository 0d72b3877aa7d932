package com.evbetro.kotlintiles.ui.search

import componentmap.toComponentInfo
import app.launcher.LauncherItem

/**
 * Looks up the app's component and the state of its package, and asks the activity to show
 * the usage goals.
 */
internal suspend fun SearchViewModel.openTalleTiaContinuation(target: LauncherItem.AppEntry) {
    val entity = appsDatabase.getAppComponent(target.componentName)
    // Lock state is read by package name, so every component of that package shares it.
    val isLocked = shortcutStore.isPackageLocked(target.componentName.packageName)
    actionChannel.send(
        SearchEvent.OpenTalleTia(
            isPackageLocked = isLocked,
            componentInfoEntity = entity.toComponentInfo()
        )
    )
}
