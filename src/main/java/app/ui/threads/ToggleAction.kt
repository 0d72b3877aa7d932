/*
 * Passes the negation of the captured checked value to onChange.
 */
package app.ui.threads

class ToggleAction(
  private val onChange: Function1<Boolean, Unit>,
  private val checked: Boolean,
) : Function0<Unit> {
  override fun invoke() {
    onChange(!checked)
  }
}
