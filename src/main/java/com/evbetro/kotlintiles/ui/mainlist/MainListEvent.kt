/*
 * Defines the closed set of events the main list can emit, where plain objects signal without data
 * and data classes carry a drawer with its tiles or a context-menu position and highlight.
 */
package com.evbetro.kotlintiles.ui.mainlist

import android.graphics.Rect
import app.drawer.query.DrawerEntity
import app.drawer.query.TileEntity

internal sealed class MainListEvent {
    object DismissEvent : MainListEvent()
    object BackEvent : MainListEvent()

    data class OpenDrawerSettings(val drawerEntity: DrawerEntity, val appsInDrawer: List<TileEntity>) : MainListEvent()

    object ScrollEvent : MainListEvent()
    object LongPressEvent : MainListEvent()
    object RefreshEvent : MainListEvent()
    data class ShowContextMenu(val x: Float, val y: Float, val highLightedRect : Rect) : MainListEvent()
}
