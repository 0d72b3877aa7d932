/*
 * Two-argument composable lambda in which selector picks the body. Selector 0 draws a chip for
 * every source in a State-held list, all wired to one ConfigActions handler. Any other selector
 * hands a snapshot list and a collection to ItemListUi.itemList.
 */
package app.news

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.common.ItemListUi
import app.news.source.ConfigActions
import app.news.source.NewsSourceEntity
import kotlin.jvm.internal.Lambda

class SourceSectionRenderer(
    val changed: Int,
    val first: Any?,
    val second: Any?,
    val selector: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            0 -> {
                val composer = p1 as Composer
                // Skips only when the composer can skip and the flag bits under 0xb equal 2. An
                // empty source list draws nothing.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val sources = (first as State<List<NewsSourceEntity>>).value
                    for (source in sources) {
                        val sourceName = source.sourceName
                        val sourceCode = source.sourceCode
                        // Only the caller's 0x380 bits reach each chip, unshifted.
                        val chipChanged = changed and 0x380
                        SourceChipUi.sourceChip(sourceName, sourceCode, second as ConfigActions, composer, chipChanged)
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The list receives the stored flags with the lowest bit set.
                val updatedChanged = changed or 1
                val items = second as Collection<*>
                ItemListUi.itemList(first as SnapshotStateList<*>, items, composer, updatedChanged)
                return Unit
            }
        }
    }
}
