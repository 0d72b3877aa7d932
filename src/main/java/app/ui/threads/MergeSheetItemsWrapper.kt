/*
 * Calls showSelectedThreads with the stored items and onSelect; the flags are changedFlags with
 * the lowest bit forced on, through spreadBitsMask.
 */
package app.ui.threads

import app.model3.ThreadModel
import M.Composer
import app.news.NewsSourceUtils

class MergeSheetItemsWrapper(
  private val items: List<ThreadModel>,
  private val onSelect: Function1<ThreadModel, Unit>,
  private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    showSelectedThreads(items, onSelect, composer, NewsSourceUtils.spreadBitsMask(changedFlags or 1))
  }
}
