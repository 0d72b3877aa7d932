/*
 * A frame layout that only carries a nullable dock item entity, which other code assigns and
 * reads.
 */
package com.evbetro.kotlintiles.ui.dock

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dock.DockItemViewEntity

class BaseDockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var dockItem: DockItemViewEntity? = null

}
