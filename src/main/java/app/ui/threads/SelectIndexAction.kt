/*
 * Stores this row's index in indexState when selected is true; false leaves the current selection
 * unchanged.
 */
package app.ui.threads

import androidx.compose.runtime.MutableState

class SelectIndexAction(
  private val index: Int,
  private val indexState: MutableState<Int>,
) : Function1<Boolean, Unit> {
  override fun invoke(selected: Boolean) {
    if (selected) {
      indexState.value = index
    }
  }
}
