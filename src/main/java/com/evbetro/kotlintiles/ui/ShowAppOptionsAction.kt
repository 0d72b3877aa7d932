package com.evbetro.kotlintiles.ui

import android.view.View
import app.applock.SecurityPrompts
import app.drawer.ActionRunnable
import com.evbetro.kotlintiles.R
import com.evbetro.uicomponents.view.BlurTileView

// Plays the tile animation for locked apps, then runs the action once the lock allows it
private fun ShowAppOptionsAction(
    item: BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity,
    view: View,
    adapter: BottomSheetRecyclerViewAdapter
) = {
    if (item.locked) view.findViewById<BlurTileView>(R.id.tile_view).playAnimation()

    SecurityPrompts.DialogLauncher
        .runAfterAuthentication(
            view.context,
            item.locked,
            ActionRunnable(
                position = 0,
                adapter = adapter,
                item = item,
            )
        )
}
