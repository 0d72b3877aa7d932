/*
 * Adds a listener to the given DivView, under its listenersLock, when constructed, and tracks
 * whether that view is attached.
 */
package div.tree

import divcore.DivView
import divlisteners.DivViewListener

import android.view.View

import java.lang.ref.WeakReference

class DivTreeRegistrar(
                       div2View: DivView) {
    val callback = RegistrarCallback()
    var attached = false
    var data: Any? = null

    init {
        synchronized(div2View.listenersLock) {
            div2View.listeners.add(callback)
        }
    }

    inner class RegistrarCallback : DivViewListener {
        var pending = false

        override fun onDetached() {
            attached = false
            // Detaching clears data unless pending is set. Attaching always resets pending to
            // false.
            if (!pending) {
                data = null
            }
        }

        override fun onAttached() {
            attached = true
            pending = false
        }
    }

    companion object {
        /**
         * Exposed as a static Java field and held weakly, so the view can still be collected.
         */
        @JvmField
        var lastView: WeakReference<View>? = null
    }
}
