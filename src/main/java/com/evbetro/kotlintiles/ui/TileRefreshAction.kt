/*
 * Returns a lambda that, when invoked, passes the view, tile item and adapter to toggleSelection.
 */
package com.evbetro.kotlintiles.ui

import android.view.View

private fun TileRefreshAction(
    view: View,
    item: BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity,
    adapter: BottomSheetRecyclerViewAdapter
) = {
    BottomSheetRecyclerViewAdapter.toggleSelection(view, item, adapter)
}
