/*
 * Acts as a graphicsLayer block when t is 0 and as an ItemAction handler for any other t. In each
 * mode it casts pager and subIndex without checks, so callers must pass matching types or a
 * ClassCastException follows.
 */
package app.modifiers

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.attachment.ItemAction

// Two lambdas share this class; t selects which one runs.
class ScrollOffsetLambda(private val pager: Function<*>, private val subIndex: Any?, private val t: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any) {
        when (t) {
            0 -> {
                val layer = it as GraphicsLayerScope
                val statePager = pager as () -> Any
                val keyProvider = subIndex as () -> Any?
                val viewportEnd = (statePager() as LazyGridState).layoutInfo.viewportEndOffset
                // The item is matched by the key that keyProvider returns, not by its index.
                val currentItem = (statePager() as LazyGridState).layoutInfo.visibleItemsInfo
                    .find { info -> info.key == keyProvider() }
                if (currentItem != null) {
                    val itemBottom = currentItem.offset.y + currentItem.size.height
                    // An item running past the viewport end loses an extra 30px of visible height
                    val top = if (itemBottom > viewportEnd) viewportEnd - itemBottom - 30 else currentItem.offset.y
                    val visibleHeight = (currentItem.size.height + top).let { if (it < 0) 0 else it }
                    val height = currentItem.size.height
                    // For an item of height 100: offset 500 with viewportEnd 550 gives bottom 600,
                    // top -80 and alpha 0.2; offset -40 leaves 60px and alpha 0.6; any positive
                    // offset is clamped to alpha 1.
                    layer.alpha = (if (visibleHeight > height) height else visibleHeight).toFloat() / currentItem.size.height
                }
            }
            else -> {
                // The action runs before the MutableState flag is cleared.
                val action = it as ItemAction
                (pager as (ItemAction) -> Unit)(action)
                (subIndex as MutableState<Boolean>).value = false
            }
        }
    }
}
