/*
 * Fills a lazy row with Int.MAX_VALUE items, each drawn through LazyItemContent, so the row
 * scrolls as if endless while reusing the real items by index modulo count.
 */
package app.modifiers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyRowContent(private val count: Int, private val changed: Int, private val content: @Composable LazyItemScope.(Int) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val itemContent = LazyItemContent(count, changed, content)
        // Effectively endless item count so the row can loop
        lazyRow.items(Int.MAX_VALUE) { index -> itemContent(this, index) }
    }
}
