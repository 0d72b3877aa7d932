/*
 * Returns the CoroutineScope stored in the view's tag. If there is none, it creates an
 * AttachedViewScope, registers it as attach listener and tags it, so detaching cancels the scope
 * and clears the tag.
 */
package flow.combine

import android.view.View
import kotlinx.coroutines.CoroutineScope

val View.viewScope: CoroutineScope
    get() {
        val previousScope = this.getTag(R.id.view_tree_view_model_store_owner)
        val scope = previousScope as? CoroutineScope
        if (scope != null) {
            return scope
        }
        val newScope = AttachedViewScope()
        addOnAttachStateChangeListener(newScope)
        setTag(R.id.view_tree_view_model_store_owner, newScope)
        return newScope
    }
