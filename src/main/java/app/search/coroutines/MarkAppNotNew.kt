/*
 * Marks the app not new through appComponentRepository.hideComponent, suspending until it returns.
 */
package app.search.coroutines

import app.launcher.LauncherItem.AppEntry
import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.markAppNotNew(app: AppEntry) {
        appComponentRepository.hideComponent(app)
    }
