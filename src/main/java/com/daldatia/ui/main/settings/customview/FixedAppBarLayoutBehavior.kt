/*
 * App bar behavior that installs, when constructed, a drag callback which turns down every drag
 * attempt, so the app bar cannot be dragged directly.
 */
package com.daldatia.ui.main.settings.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class FixedAppBarLayoutBehavior(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {
    init {
        // Installs, at construction, a drag callback that refuses every drag.
        setDragCallback(NoOpOffsetListener())
    }

    class NoOpOffsetListener : AppBarLayout.Behavior.DragCallback() {
        /**
         * A false answer for any app bar makes the base behavior ignore drags that start on the
         * bar.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

}
