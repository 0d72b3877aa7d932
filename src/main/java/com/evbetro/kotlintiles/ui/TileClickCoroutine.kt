/*
 * Decides how a tapped tile opens. If the app has a positive usage limit that its minutes of use
 * have reached, brariNexManager either allows a direct launch or shows the limit dialog, whose
 * callback launches the app. Otherwise the app launches at once.
 */
package com.evbetro.kotlintiles.ui

import android.view.View
import com.evbetro.kotlintiles.R
import com.evbetro.uicomponents.view.BlurTileView

internal suspend fun BottomSheetRecyclerViewAdapter.handleTileClick(
    item: BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity,
    holderView: View
) {
    val usage: Int = item.usageTime
    val limit: Int = item.usageLimit.limit
    // If the app has a usage limit and its usage has reached it
    when (limit) {
        in 1..usage -> {
            if (brariNexManager.canOpen(item.appComponent.packageName)) {
                launchApp(holderView.findViewById<BlurTileView>(R.id.tile_view), item)
            } else {
                brariNexManager.showUsageLimitDialog(
                    item.appComponent.packageName,
                    item.appComponent.label,
                    fragmentManager,
                    Runnable {
                        val view = holderView.findViewById<BlurTileView>(R.id.tile_view)
                        launchApp(view, item)
                    },
                )
            }
        }
        else -> holderView.findViewById<BlurTileView>(R.id.tile_view).run {
            launchApp(
                view = this@run,
                item = item,
            )
        }
    }
}
