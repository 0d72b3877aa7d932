/*
 * Supplies the rows of a wheel's lazy column. It picks the row count from the looping flag and
 * hands every row to LazyItemsContentLambda, passing content, onItemClick and startIndex through
 * unchanged.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import app.layout.ItemModifier
import app.runtime.KeyedComposableLambda

internal class LazyColumnLambda(
    private val isLooping: Boolean,
    private val count: Int,
    private val content: (ItemModifier, Int, (Int) -> WheelItemStyle, Composer, Int) -> Unit,
    private val onItemClick: (Int) -> WheelItemStyle,
    private val startIndex: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // A looping wheel is backed by a practically endless list.
        val listSize = when (isLooping) {
            true -> Int.MAX_VALUE
            // Without looping, each of the count items appears once, and a count of 0 gives an
            // empty column.
            false -> count
        }
        lazyColumn.items(
            count = listSize,
            itemContent = KeyedComposableLambda(
                -1372682346, LazyItemsContentLambda(content, onItemClick, startIndex), true
            )
        )
    }
}
