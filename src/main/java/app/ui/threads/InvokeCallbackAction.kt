/*
 * Runs the stored onDismiss callback each time this function is invoked.
 */
package app.ui.threads

class InvokeCallbackAction(
  private val onDismiss: Function0<Unit>,
) : Function0<Unit> {
  override fun invoke() {
    onDismiss()
  }
}
