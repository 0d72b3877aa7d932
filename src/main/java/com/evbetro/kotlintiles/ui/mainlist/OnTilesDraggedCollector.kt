package com.evbetro.kotlintiles.ui.mainlist

import android.util.Log

/**
 * Logs the dragged tile list and publishes it to the
 * [MainListFragmentViewModel] through `limitsFlow`.
 */
internal fun OnTilesDraggedCollector(fragment: MainListFragment, tiles: List<*>) {
    val model = fragment.viewModel
    Log.d("MainListFragmentViewMod", "onTilesDragged: $tiles")
    // The list is forwarded as is; its element type is not checked.
    model.limitsFlow.value = tiles
}
