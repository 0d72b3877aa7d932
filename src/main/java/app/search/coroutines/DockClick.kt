/*
 * Handles a dock click by suspending until dockApp finishes with the app.
 */
package app.search.coroutines

import app.launcher.LauncherItem.AppEntry
import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.dockClick(app: AppEntry) {
        dockApp(app)
    }
