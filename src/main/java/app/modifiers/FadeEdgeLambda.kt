/*
 * Drives a graphicsLayer block for one lazy-list item, found by index among the visible items,
 * that fades, shrinks and slides the item as either viewport edge clips it. The visible share is
 * also written to visibleFraction.
 */
package app.modifiers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class FadeEdgeLambda(
    private val fadeEnd: Boolean,
    private val fadeStart: Boolean,
    private val state: LazyListState,
    private val visibleFraction: MutableState<Float>,
    private val index: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        if (fadeEnd || fadeStart) {
            val viewportStart = state.layoutInfo.viewportStartOffset
            val viewportEnd = state.layoutInfo.viewportEndOffset
            val items = state.layoutInfo.visibleItemsInfo
            // If the index has no layout info because it is off screen, the layer is left
            // untouched.
            val targetItem = items.find { it.index == index }
            if (targetItem != null) {
                val itemSize = targetItem.size
                val itemOffset = targetItem.offset
                val itemEnd = targetItem.size + targetItem.offset
                // Item cut off at the start of the viewport: shrink, fade and push it inwards
                if (itemOffset < viewportStart && fadeStart) {
                    // factor is the clipped pixel count, capped at the item size so alpha never
                    // drops below zero; for example, size 200 at offset -50 with start 0 gives
                    // factor 50 and alpha 0.75.
                    val factor = Math.abs(itemOffset - viewportStart).let { if (it > itemSize) itemSize else it } * 1f
                    val positionAlpha = (itemSize - factor) / itemSize
                    layer.alpha = positionAlpha
                    // Scale runs from 0.7 when hidden to 1 when fully shown, so alpha 0.75 gives
                    // 0.925, and the translation moves the item 50px toward the viewport.
                    layer.scaleX = 0.7f + 0.3f * positionAlpha
                    layer.scaleY = 0.7f + 0.3f * positionAlpha
                    layer.translationX = (1f - positionAlpha) * targetItem.size * 1
                    visibleFraction.value = positionAlpha
                }
                // Item cut off at the end of the viewport
                if (itemEnd > viewportEnd && fadeEnd) {
                    val factor = Math.abs(itemEnd - viewportEnd).let { if (it > itemSize) itemSize else it } * 1f
                    val positionAlpha = (itemSize - factor) / itemSize
                    // When both edges clip the item, this branch runs second and its values
                    // overwrite those of the start branch.
                    layer.alpha = positionAlpha
                    layer.scaleX = 0.7f + 0.3f * positionAlpha
                    layer.scaleY = 0.7f + 0.3f * positionAlpha
                    layer.translationX = (1f - positionAlpha) * targetItem.size * -1
                    visibleFraction.value = positionAlpha
                }
            }
        }
    }
}
