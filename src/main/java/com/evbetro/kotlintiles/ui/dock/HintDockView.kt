/*
 * A dock area that shows a drop hint during a drag and forwards drops to a listener. At
 * construction it inflates layout_frame_text into itself and keeps the views in a
 * FrameTextBinding. DragDropFrameLayout calls onDragReceived, which hides the hint once the drag
 * enters and shows it again on start or exit.
 */
package com.evbetro.kotlintiles.ui.dock

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.FrameTextBinding
import com.evbetro.kotlintiles.R
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.viewgroups.DragDropFrameLayout

class HintDockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    DragDropFrameLayout.DragListener {

    override fun onDragReceived(event: DragEvent?) {
        when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_EXITED -> binding.dockDropTv.visibility =
                View.VISIBLE
            DragEvent.ACTION_DRAG_ENTERED -> binding.dockDropTv.visibility = View.GONE
            // The drop is forwarded only if a listener is set; with none, it is ignored.
            DragEvent.ACTION_DROP -> event?.let { dropListener?.onDrop(it) }
        }
    }

    private var dropListener: HintDropListener? = null

    fun setOnDragDropListener(listener: HintDropListener) {
        this.dropListener = listener
    }

    interface HintDropListener {
        fun onDrop(event: DragEvent)
    }

    private val binding: FrameTextBinding

    init {
        // Inflated without attaching, then added explicitly, so the layout's root becomes a child
        // of this view.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_frame_text, this, false)
        this.addView(rootView)
        val textView: ThemeableTextView? = rootView.findViewById<ThemeableTextView>(R.id.textView)

        // A missing text view aborts construction with the resource name in the message rather
        // than leaving the binding incomplete.
        if (textView == null) {
            val missingId = rootView.resources.getResourceName(R.id.textView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The cast requires the layout's root to be a FrameLayout.
        binding = FrameTextBinding(rootView as FrameLayout, textView)
    }

}
