/*
 * Turns one drawer tile entity into a Function0 that converts the entity's app component with
 * toComponentInfo and hands it to the adapter's onItemSelected callback, or does nothing while
 * that callback is null.
 */
package com.evbetro.kotlintiles.ui

import app.componentmap.toComponentInfo

class CallbackInvoker(
    private val owner: BottomSheetRecyclerViewAdapter,
    private val entity: BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity
) : Function0<Unit> {
    override fun invoke() {
        owner.onItemSelected?.invoke(toComponentInfo(entity.appComponent))
    }
}
