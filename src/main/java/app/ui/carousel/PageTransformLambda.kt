/*
 * Maps a page index to a PageTransform: it finds the page's entry in pagerState.i(), expresses its
 * offset as a fraction of its size, and derives a scale, a height scale and a shift. Pages without
 * an entry get scales of 1 and no shift.
 */
package app.ui.carousel

import Ii.a_2
import kotlin.jvm.internal.Lambda

class PageTransformLambda(
    val pagerState: a_2,
    val vertical: Boolean
): Lambda<PageTransform>(1), (Int) -> PageTransform {
    val minScale = 0.35f
    val stretch = 0.27f

    override fun invoke(index: Int): PageTransform {
        val itemInfo =
            pagerState.i().firstOrNull { it.a() == index }
        val scale: Float
        val heightScale: Float
        val dl: Float
        if (itemInfo != null) {
            val (size, offset) = (itemInfo.c() to itemInfo.b())
            val itemPositionOffset = offset / size.toFloat()
            // Both scales fall linearly with distance and are clamped at zero, so a page 0.8 sizes
            // away gives 0.72 and 0.784.
            scale = (1f - (kotlin.math.abs(itemPositionOffset) * minScale)).coerceAtLeast(0f)
            heightScale = (1f - (kotlin.math.abs(itemPositionOffset) * stretch)).coerceAtLeast(0f)
            dl = when {
                // With size 100 and offset 80, value is -5.4 and offsetY is 10.8, so dl is -5.4.
                offset > size / 2 -> {
                    val value = (itemPositionOffset - 1) * size * stretch
                    val offsetY = (size - (size * heightScale)) / 2
                    -1 * (offsetY + value)
                }

                offset < -size / 2 -> {
                    val value = (1 + itemPositionOffset) * size * stretch
                    val offsetY = (size - (size * heightScale)) / 2
                    value * -1 + offsetY
                }

                else -> 0f
            }
            if (vertical) {
                // Pages further than one and a half page away are hidden
                if (kotlin.math.abs(itemPositionOffset) > 1.5f) {
                    // Only vertical pagers apply this cut-off; horizontal ones fall through to the
                    // final return with the same values.
                    return PageTransform(0f, heightScale, dl)
                }
                return PageTransform(scale, heightScale, dl)
            }
        } else {
            scale = 1f
            heightScale = scale
            dl = 0f
        }
        return PageTransform(scale, heightScale, dl)
    }
}
