/*
 * Renders one lazy-list item. It resolves the index to a source and wraps that source's row in a
 * movable group keyed by its code, so the row's slot state follows the source when the list
 * reorders. It passes state.sourceName as the query to highlight.
 */
package app.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.news.source.ConfigActions
import app.entity.NewsSourceViewEntity
import news.state.NewsConfigUIState
import kotlin.jvm.internal.Lambda

class SourceItemRenderer(
    val sources: List<NewsSourceViewEntity>,
    val state: NewsConfigUIState,
    onSourceSelected: ConfigActions,
    val changed: Int
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    val onSourceSelected: (String) -> Unit = onSourceSelected

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val itemChanged = (p4 as Number).toInt()
        var dirty = if ((itemChanged and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or itemChanged
        } else {
            itemChanged
        }
        if ((itemChanged and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 is 2|16|128. The item is skipped only when scope and index are marked unchanged and
        // the composer can skip.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val file = sources[index]
            composer.startMovableGroup(-988919674, file.code)
            val searchQuery = state.sourceName
            // Moves the caller's 0x380 slot into the row's onSelect slot (0x380 shl 6 = 0xE000).
            // The row fills its other four slots itself.
            val rowChanged = (changed shl 6) and 0xe000
            val code = file.code
            val onSelect = onSourceSelected as ConfigActions
            NewsSourceUi.newsSourceRow(file.name, code, file.isSuggested, searchQuery, onSelect, composer, rowChanged)
            composer.endMovableGroup()
        }
        return Unit
    }
}
