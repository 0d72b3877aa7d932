/*
 * Draws one thread row through showThreadItem with its checked state and onChange; changedFlags
 * gets its lowest bit forced on before spreadBitsMask.
 */
package app.ui.threads

import app.model3.ThreadModel
import M.Composer
import app.news.NewsSourceUtils

class MergeSheetToggleWrapper(
  private val item: ThreadModel,
  private val checked: Boolean,
  private val onChange: Function1<Boolean, Unit>,
  private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    showThreadItem(item, checked, onChange, composer, NewsSourceUtils.spreadBitsMask(changedFlags or 1))
  }
}
