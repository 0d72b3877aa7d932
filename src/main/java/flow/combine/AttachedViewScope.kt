/*
 * Gives a view a coroutine scope that runs on the main dispatcher and is tied to that view: when
 * the view detaches, every job in the scope is cancelled and the view's tag is cleared.
 */
package flow.combine

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class AttachedViewScope : CoroutineScope, View.OnAttachStateChangeListener {

    private val scope: CoroutineContext = SupervisorJob().plus(Dispatchers.Main)

    override val coroutineContext: CoroutineContext
        get() = scope

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        scope.cancel()
        // Clearing the tag makes viewScope build a fresh scope the next time it is read.
        v.setTag(R.id.view_tree_view_model_store_owner, null)
    }
}
