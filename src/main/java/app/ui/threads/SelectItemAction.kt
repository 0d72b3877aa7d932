/*
 * Hands onSelect the thread at indexState's current index; an index outside items makes the list
 * lookup throw.
 */
package app.ui.threads

import app.model3.ThreadModel
import androidx.compose.runtime.MutableState

class SelectItemAction(
  private val onSelect: Function1<ThreadModel, Unit>,
  private val items: List<ThreadModel>,
  private val indexState: MutableState<Int>,
) : Function0<Unit> {
  override fun invoke() {
    onSelect(items[indexState.value])
  }
}
