/*
 * Wraps two WindowInsets and reports, for each of the four sides, the first one's inset less the
 * second's. Both insets are queried afresh on every call with the given density and, for left and
 * right, the layout direction.
 */
package app.compat

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

/**
 * Insets of minuend minus subtrahend, per side, floored at zero. Example: a top of 40 minus 60
 * gives 0, not -20.
 */
class SubtractedIntrinsicSize(
    val minuend: WindowInsets,
    val subtrahend: WindowInsets,
) : WindowInsets {
    override fun getTop(density: Density): Int {
        val minuendWidth = minuend.getTop(density)
        val subtrahendWidth = subtrahend.getTop(density)
        return max(minuendWidth - subtrahendWidth, 0)
    }

    /**
     * Left and right pass the same layout direction to both insets, so both are resolved for one
     * direction before subtracting.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        val minuendHeight = minuend.getLeft(density, layoutDirection)
        val subtrahendHeight = subtrahend.getLeft(density, layoutDirection)
        return max(minuendHeight - subtrahendHeight, 0)
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        val minuendHeight = minuend.getRight(density, layoutDirection)
        val subtrahendHeight = subtrahend.getRight(density, layoutDirection)
        return max(minuendHeight - subtrahendHeight, 0)
    }

    override fun getBottom(density: Density): Int {
        val minuendWidth = minuend.getBottom(density)
        val subtrahendWidth = subtrahend.getBottom(density)
        return max(minuendWidth - subtrahendWidth, 0)
    }

    /**
     * Equality and hashCode depend only on the two wrapped insets, so two instances built from
     * equal insets match as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SubtractedIntrinsicSize) return false

        return other.minuend == minuend && other.subtrahend == subtrahend
    }

    override fun hashCode(): Int {
        return 31 * minuend.hashCode() + subtrahend.hashCode()
    }

    override fun toString(): String {
        return "($minuend - $subtrahend)"
    }
}
