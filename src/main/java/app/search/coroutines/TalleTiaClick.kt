package app.search.coroutines

import app.launcher.LauncherItem.AppEntry
import com.evbetro.kotlintiles.ui.search.SearchViewModel

/**
 * Suspends until openTalleTia finishes for the given app.
 */
suspend fun SearchViewModel.talleTiaClick(app: AppEntry) {
        openTalleTia(app)
    }
