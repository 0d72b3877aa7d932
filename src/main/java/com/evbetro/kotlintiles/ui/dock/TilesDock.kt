/*
 * Hosts the dock. It inflates layout_dock and wires the DockRecyclerView to a
 * TilesDockDragListener that reports back here, moving or removing the drop indicator as drags
 * pass over children. The two list callbacks are pushed to the current DockAdapter when set, so
 * the adapter must be assigned first; assigning it later does not pass earlier callbacks on.
 * dropListener stays here and is read by the drag listener at drop time.
 */
package com.evbetro.kotlintiles.ui.dock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.dock.DockAdapter
import app.dragdrop.DragData
import app.drawer.query.TileEntity
import app.ui.binding.DockBinding
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.utils.DragTargetView
import com.evbetro.kotlintiles.ui.utils.DropIndicatorView

class TilesDock(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: DockBinding

    /**
     * Receives the target child, side and drag data on a drop; while null, drops only clear the
     * selection and the indicator.
     */
    var dropListener: ((view: BaseDockView?, side: DragTargetView.DropPosition, data: DragData) -> Unit)? =
        null
    var onStartDragging: ((List<TileEntity>) -> Unit)? = null
        set(value) {
            field = value
            // Forwarded to the adapter's onListChanged.
            dockAdapter?.onListChanged = field
        }
    var removeFromDock: ((List<TileEntity>) -> Unit)? = null
        set(value) {
            field = value
            // Forwarded to the adapter's onSelectionChanged.
            dockAdapter?.onSelectionChanged = field
        }

    var dockAdapter: DockAdapter? = null
        set(value) {
            field = value
            // Also attaches the adapter to the recycler view; assigning null detaches it.
            binding.dockRecyclerView.adapter = value
        }

    /**
     * Zero when INVISIBLE or GONE, e.g. a GONE dock of height 120 reports 0.
     */
    val visibleHeight: Int get() = if (visibility == VISIBLE) height else 0

    private val logTag = "TilesDock"

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_dock, this, false)
        this.addView(rootView)
        val recyclerView = rootView.findViewById<DockRecyclerView>(R.id.dockRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.dockRecyclerView
                )}"
            )
        val dropIndicator =
            rootView.findViewById<DropIndicatorView?>(R.id.dropIndicator)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(
                        R.id.dropIndicator
                    )}"
                )

        binding =
            DockBinding(recyclerView, dropIndicator)
        // The listener holds this dock and calls updateIndicator and dropListener on it.
        recyclerView.setOnDragDropListener(TilesDockDragListener(this, context))
    }

    fun updateIndicator(
        view: View?,
        side: DragTargetView.DropPosition
    ) {
        // OUT removes the indicator view from the drop indicator; any other side places it against
        // view. A null view with a non-OUT side changes nothing.
        if (side != DragTargetView.DropPosition.OUT) {
            view?.let { binding.dropIndicator.placeIndicator(it, side) }
        } else {
            val dropIndicator = binding.dropIndicator
            dropIndicator.removeView(dropIndicator.indicatorView)
        }
    }

}
