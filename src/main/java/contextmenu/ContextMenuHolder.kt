/*
 * Holds the single app-wide menu state, where null means hidden, and exposes it both as items and,
 * through visibilityFlow, as a Boolean.
 */
package contextmenu

import kotlinx.coroutines.flow.MutableStateFlow

object ContextMenuHolder {

    val visibilityState = MutableStateFlow<ContextMenuItems?>(null)

    val visibility get() = visibilityState

    val visibilityFlow = ContextMenuVisibilityFlow(visibility)

}
