/*
 * Requests a fresh window-insets dispatch each time the view attaches; detaching does nothing.
 */
package app.sheets

import android.view.View

internal class ReapplyInsetsOnAttach : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {
        /* no-op */
    }
}
