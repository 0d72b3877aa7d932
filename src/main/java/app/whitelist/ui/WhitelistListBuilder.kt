/*
 * Fills a lazy list with one row per application in the whitelist state. Rows are keyed by app id,
 * so a row keeps its identity when entries move.
 */
package app.whitelist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.fragment.WhiteListState
import app.model3.WhiteListModel
import com.evbetro.tree.presentation.whitelist.ToggleApplicationReference

class WhitelistListBuilder(
    private val state: WhiteListState,
    private val onItemClick: ToggleApplicationReference
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyList: LazyListScope) {
        val items: List<WhiteListModel> = state.applications

        // The count, the key lookup and the row content all index this one list read from the
        // state. Because of that, any index below the count is valid for each of them.
        val size = items.size
        val keyMapper = IndexedItemMapper(
            mapper = ItemIdSelector,
            items = items
        )
        val contentType = NullKeySelector

        val content = WhitelistItemContent(
            items = items,
            handler = onItemClick
        )

        lazyList.items(
            count = size,
            key = keyMapper,
            contentType = contentType,
            itemContent = composableLambdaInstance(
                key = -632812321,
                tracked = true,
                block = content
            )
        )
    }
}
