package app.compat

import calc.ui.Density
import calc.ui.LayoutDirection
import kotlin.math.max

/**
 * Intrinsic sizes of minuend minus subtrahend, per dimension, floored at zero. Example: min width
 * 40 minus 60 gives 0, not -20.
 */
class SubtractedIntrinsicSize(
    val minuend: IntrinsicSizeProvider,
    val subtrahend: IntrinsicSizeProvider,
) : IntrinsicSizeProvider {
    override fun minWidth(density: Density): Int {
        val minuendWidth = minuend.minWidth(density)
        val subtrahendWidth = subtrahend.minWidth(density)
        return max(minuendWidth - subtrahendWidth, 0)
    }

    override fun minHeight(density: Density, layoutDirection: LayoutDirection): Int {
        val minuendHeight = minuend.minHeight(density, layoutDirection)
        val subtrahendHeight = subtrahend.minHeight(density, layoutDirection)
        return max(minuendHeight - subtrahendHeight, 0)
    }

    override fun maxHeight(density: Density, layoutDirection: LayoutDirection): Int {
        val minuendHeight = minuend.maxHeight(density, layoutDirection)
        val subtrahendHeight = subtrahend.maxHeight(density, layoutDirection)
        return max(minuendHeight - subtrahendHeight, 0)
    }

    override fun maxWidth(density: Density): Int {
        val minuendWidth = minuend.maxWidth(density)
        val subtrahendWidth = subtrahend.maxWidth(density)
        return max(minuendWidth - subtrahendWidth, 0)
    }

    /**
     * Order matters: (a - b) is not equal to (b - a).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SubtractedIntrinsicSize) return false

        return other.minuend == minuend && other.subtrahend == subtrahend
    }

    /**
     * Built from the same two fields that equals compares, so equal values hash alike.
     */
    override fun hashCode(): Int {
        return 31 * minuend.hashCode() + subtrahend.hashCode()
    }

    override fun toString(): String {
        return "($minuend - $subtrahend)"
    }
}
