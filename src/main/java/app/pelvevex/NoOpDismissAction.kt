/*
 * Default dismiss action for FloatingPromptView, invoked after a snap back; it does nothing.
 */
package app.pelvevex

object `NoOpDismissAction` : (FloatingPromptView) -> Unit {
    override fun invoke(view: FloatingPromptView) {
        // intentionally empty
    }
}
