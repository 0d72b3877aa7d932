/*
 * Calls showThreadList with the stored items and callbacks, ignoring the incoming changed value
 * and passing changedFlags with its lowest bit set, through spreadBitsMask.
 */
package app.ui.threads

import app.model3.ThreadModel
import M.Composer
import app.news.NewsSourceUtils

class MergeSheetContentWrapper(
  private val items: List<ThreadModel>,
  private val onSelect: Function1<ThreadModel, Unit>,
  private val onClose: Function0<Unit>,
  private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    showThreadList(items, onSelect, onClose, composer, NewsSourceUtils.spreadBitsMask(changedFlags or 1))
  }
}
