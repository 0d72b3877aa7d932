/*
 * Shows text with modifier through showLabel, passing changedFlags with its lowest bit set and
 * spread by spreadBitsMask instead of changed.
 */
package app.ui.threads

import M.Composer
import androidx.compose.ui.Modifier
import app.news.NewsSourceUtils

class MergeSheetTextWrapper(
  private val changedFlags: Int,
  private val modifier: Modifier,
  private val text: String,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    showLabel(NewsSourceUtils.spreadBitsMask(changedFlags or 1), composer, modifier, text)
  }
}
