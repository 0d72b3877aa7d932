/*
 * Forwards a long press to ancestors: each ViewGroup parent that has its own parent gets
 * performLongClick, climbing until one returns true or the chain ends.
 */
package app.bindings2

import android.view.View
import android.view.ViewGroup

internal class ParentLongClicker : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean {
        var v: View = view as View
        var result = false
        do {
            val parent = v.parent as? ViewGroup ?: break
            v = parent
            if (v.parent != null) {
                result = v.performLongClick()
            }
        } while (!result)
        return result
    }
}
