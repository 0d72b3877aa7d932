/*
 * Hands a dropped drawer, its optional target index and the unfold flag to the view model's
 * moveDrawer.
 */
package app.mainlist

import app.drawer.query.DrawerEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class DrawerDroppedJob(
    private val viewModel: MainListFragmentViewModel,
    private val drawer: DrawerEntity,
    private val index: Int?,
    private val unfold: Boolean
) {
    suspend fun execute() {
        viewModel.moveDrawer(drawer, index, unfold)
    }
}
