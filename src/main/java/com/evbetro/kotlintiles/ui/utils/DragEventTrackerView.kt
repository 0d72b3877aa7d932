/*
 * A plain view whose only behavior is to install, at creation, a DragEndListener built from its
 * context as its drag listener.
 */
package com.evbetro.kotlintiles.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.dragdrop2.DragEndListener

class DragEventTrackerView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        setOnDragListener(DragEndListener(context))
    }

}
