/*
 * Composable lambda that draws SourceListSection from its stored state, suggestion flag and
 * handler. Its integer argument is only cast, so a non-Number throws, and the stored flags are
 * passed on with the lowest bit set.
 */
package app.news

import androidx.compose.runtime.Composer
import app.news.source.ConfigActions
import news.state.NewsConfigUIState
import kotlin.jvm.internal.Lambda

class SourceToggleRenderer(
    val state: NewsConfigUIState,
    val isSuggestedSource: Boolean,
    onSourceSelected: ConfigActions,
    val changed: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    val onSourceSelected: (String) -> Unit = onSourceSelected

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val updatedChanged = changed or 1
        val state = this.state
        val onSelect = onSourceSelected as ConfigActions
        SourceListSection.sourceListSection(state, isSuggestedSource, onSelect, composer, updatedChanged)
        return Unit
    }
}
