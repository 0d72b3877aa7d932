/*
 * Scales and fades one pager page according to its distance from the current scroll position, for
 * use as a graphics-layer block.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.PagerScope
import kotlin.math.abs

private class PagerOffsetGraphicsLayer(val state: PagerScope, val page: Int) :
    (GraphicsLayerScope) -> Unit {

    override fun invoke(gfx: GraphicsLayerScope) {
        val diff = state.currentPage - page
        val offset = state.currentPageOffset
        val pageOffset = abs(offset + diff)

        // The start value stays at 1 until the distance passes 0.95, so the page shrinks only near
        // a full page away, reaching 0.95 at distance 1.
        val scale =
            lerp(
                start = ((1 - pageOffset) + 0.95F).coerceIn(0F, 1F),
                stop = 1F,
                fraction = 1F - pageOffset.coerceIn(0F, 1F)
            )

        gfx.scaleX = scale
        gfx.scaleY = scale
        // For example, at distance 0.75 the fraction is 0.25, giving alpha 0.3 + 0.7 × 0.25 =
        // 0.475.
        gfx.alpha =
            lerp(
                start = 0.3F,
                stop = 1F,
                fraction = 1F - pageOffset.coerceIn(0F, 2F)
            )
    }
}
