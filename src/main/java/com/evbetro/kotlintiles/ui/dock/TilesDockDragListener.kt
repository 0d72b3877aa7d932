/*
 * Relays DockRecyclerView drag callbacks to a TilesDock: hovering moves the drop indicator and
 * exiting removes it. A drop clears the selection and the indicator, then passes the target, side
 * and drag data to the dock's drop listener.
 */
package com.evbetro.kotlintiles.ui.dock

import android.content.Context
import android.view.DragEvent
import android.view.View
import app.compat.getAppComponent
import com.evbetro.kotlintiles.ui.utils.DragTargetView

class TilesDockDragListener(
    private val tilesDock: TilesDock,
    private val context: Context
) : DockRecyclerView.DragDropListener {
    override fun onDragExited() {
        tilesDock.updateIndicator(null, DragTargetView.DropPosition.OUT)
    }

    override fun onDrop(view: BaseDockView?, event: DragEvent, side: DragTargetView.DropPosition) {
        // The selection and indicator are cleared even when the drop is then ignored.
        tilesDock.dockAdapter?.clearSelection()
        tilesDock.updateIndicator(null, DragTargetView.DropPosition.OUT)
        val dropListener = tilesDock.dropListener
        if (dropListener != null) {
            // Without an app component the drop ends here with nothing delivered.
            val data = event.getAppComponent(context) ?: return
            dropListener(view, side, data)
        }
    }

    override fun onDragOver(child: View?, side: DragTargetView.DropPosition) {
        tilesDock.updateIndicator(child, side)
    }
}
