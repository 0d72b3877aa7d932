/*
 * Turns an app entry dropped from search into a tile drop. It looks up the app's component record
 * by component name, converts it to component info, and sends it down the same dropTiles path that
 * tile drops use.
 */
package app.mainlist

import app.componentmap.toComponentInfo
import app.launcher.LauncherItem
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class SearchAppDroppedJob(
    private val viewModel: MainListFragmentViewModel,
    private val appEntry: LauncherItem.AppEntry,
    private val dockDropIndex: Int?,
    private val dragHoverIndex: Int,
    private val unfold: Boolean
) {
    suspend fun execute() {
        val appComponentInfo = viewModel.appComponentRepository.getAppComponent(appEntry.componentName)
        val infos = listOf(appComponentInfo.toComponentInfo())
        viewModel.dropTiles(infos, dockDropIndex, dragHoverIndex, unfold)
    }
}
