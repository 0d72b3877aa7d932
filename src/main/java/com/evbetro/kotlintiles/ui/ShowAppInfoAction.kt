/*
 * Starts a DispatchRunnable for the tile through SecurityPrompts, passing the tile's locked flag
 * along with it. The runnable is always built with position 0, not the tile's adapter position.
 */
package com.evbetro.kotlintiles.ui

import android.view.View
import app.applock.SecurityPrompts
import app.drawer.DispatchRunnable
import com.evbetro.kotlintiles.R
import com.evbetro.uicomponents.view.BlurTileView

// Plays the tile animation for locked apps, then runs the action once the lock allows it
private class ShowAppInfoAction(
    private val item: BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity,
    private val view: View,
    private val adapter: BottomSheetRecyclerViewAdapter,
) : () -> Unit {
    override fun invoke() {
        if (item.locked) view.findViewById<BlurTileView>(R.id.tile_view).playAnimation()

        SecurityPrompts.DialogLauncher
            .runAfterAuthentication(
                view.context,
                item.locked,
                DispatchRunnable(
                    position = 0,
                    adapter = adapter,
                    item = item,
                )
            )
    }
}
