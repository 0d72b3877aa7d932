/*
 * Sets refreshing to true on the controller's state holder through setState, leaving every other
 * field as copied.
 */
package app.diagnostics

import android.view.View

class RefreshClickListener(private val target:LogController) : View.OnClickListener{
    override fun onClick(v: View?) {
        val tabStateHolder = target.stateHolder
        tabStateHolder.setState(tabStateHolder.state.copy(refreshing = true))
    }
}
