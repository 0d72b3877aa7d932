package com.evbetro.kotlintiles.ui.mainlist

import android.util.Log
import app.drawer.query.DrawerEntity

/**
 * Logs the dragged drawer id and publishes the [DrawerEntity] to the
 * [MainListFragmentViewModel] through `dragFlow`.
 */
internal fun OnDrawerDraggedCollector(fragment: MainListFragment, drawer: DrawerEntity) {
    val model = fragment.viewModel
    Log.d("MainListFragmentViewMod", "onDrawerDragged() called with: drawerId = ${drawer.id}")
    // Each entity replaces the previous value; the log records only its id.
    model.dragFlow.value = drawer
}
