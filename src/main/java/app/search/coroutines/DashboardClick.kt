/*
 * Returns performDashboardClick's result for the clicked app, as an expression body.
 */
package app.search.coroutines

import app.launcher.LauncherItem.AppEntry
import com.evbetro.kotlintiles.ui.search.SearchViewModel

suspend fun SearchViewModel.dashboardClick(app: AppEntry) = performDashboardClick(app)
