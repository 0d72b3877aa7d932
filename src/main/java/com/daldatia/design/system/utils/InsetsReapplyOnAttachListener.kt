/*
 * Asks a view to dispatch window insets again every time it is attached to a window; detaching
 * does nothing.
 */
package com.daldatia.design.system.utils

import android.view.View

class InsetsReapplyOnAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View)    {
    }
}
