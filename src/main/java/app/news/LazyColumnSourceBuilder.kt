/*
 * Serves as the LazyColumn content lambda for the source picker. Given a LazyListScope, it adds
 * one item per entry in state.sources, and SourceItemRenderer draws each item with the shared
 * handler and change flags.
 */
package app.news

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.news.source.ConfigActions
import app.entity.NewsSourceViewEntity
import news.state.NewsConfigUIState
import kotlin.jvm.internal.Lambda

class LazyColumnSourceBuilder(
    val state: NewsConfigUIState,
    onSourceSelected: ConfigActions,
    val changed: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    val onSourceSelected: (String) -> Unit = onSourceSelected

    override fun invoke(p1: Any?): Any? {
        val lazyClass = p1 as LazyListScope
        val state = this.state
        val sources: List<NewsSourceViewEntity> = state.sources
        val length = sources.size
        val contentType = ReturnNullFunction.instance
        val contentTypeLookup = SourceLambda(0, contentType, sources)
        val itemChanged = changed
        val onSelect = onSourceSelected as ConfigActions
        val itemContent = SourceItemRenderer(sources, state, onSelect, itemChanged)
        // Item keys are null, so items are keyed by position. The content-type lookup reads the
        // source at each index and always yields null.
        lazyClass.items(
            length,
            null,
            contentTypeLookup,
            ComposableLambdaImpl(key = -632812321, block = itemContent, tracked = true)
        )
        return Unit
    }
}
