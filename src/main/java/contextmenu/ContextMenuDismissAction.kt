/*
 * Clears the shared menu state, which hides the menu, then runs the wrapped callback.
 */
package contextmenu

class ContextMenuDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        ContextMenuHolder.visibilityState.value = null
        onDismiss()
    }

}
