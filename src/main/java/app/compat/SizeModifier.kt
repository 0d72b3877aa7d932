/*
 * Turns four Dp size bounds, where NaN leaves a bound unspecified, into pixel constraints and
 * applies them to a single child during measurement and intrinsic queries. computeConstraints is
 * the shared step: each intrinsic method and measure calls it with its scope as the density. Each
 * intrinsic method then either answers from a fixed size or asks the child and clamps the answer.
 * In measure, enforceConstraints chooses between handing both constraint sets to
 * ConstraintsBuilder.enforce and merging them bound by bound. The child is measured once with the
 * result, the layout takes the child's size, and PlaceChildLambda places it at the origin.
 */
package app.compat

import app.compose.content.IntrinsicMeasureScope
import app.compose.content.LayoutMeasurable
import app.compose.content.MeasureResult
import app.compose.content.MeasureScope
import app.compose.content.MeasuredPlaceable
import app.compose.content.Placeable
import app.compose.node.LayoutModifierNode
import calc.ui.ConstraintsBuilder
import calc.ui.Density
import calc.ui.Dp
import calc.ui.DpUnit

class SizeModifier : androidx.compose.ui.e_2.c_2(), LayoutModifierNode {
    /**
     * Bounds are in Dp, and NaN leaves a bound unspecified. With these defaults of 0, every bound
     * is specified, so computeConstraints yields 0 for all four bounds until the fields are set.
     */
    var minWidth: Float = 0f
    var minHeight: Float = 0f
    var maxWidth: Float = 0f
    var maxHeight: Float = 0f
    /**
     * When true, measure hands the incoming and computed constraints to ConstraintsBuilder.enforce
     * instead of merging them bound by bound.
     */
    var enforceConstraints: Boolean = false

    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurable: LayoutMeasurable,
        width: Int,
    ): Int {
        val constraints = computeConstraints(scope)

        // A fixed height answers the query directly without asking the child. Otherwise the
        // child's answer for the given width is passed through the computed constraints.
        return if (Dp.hasFixedHeight(constraints)) {
            Dp.maxHeight(constraints)
        } else {
            val nextHeight = measurable.minIntrinsicHeight(width)
            ConstraintsBuilder.constrainHeight(nextHeight, constraints)
        }
    }

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurable: LayoutMeasurable,
        height: Int,
    ): Int {
        val constraints = computeConstraints(scope)
        // Width queries mirror the height ones, with the given height passed to the child.
        return if (Dp.hasFixedWidth(constraints)) {
            Dp.maxWidth(constraints)
        } else {
            val nextWidth = measurable.minIntrinsicWidth(height)
            ConstraintsBuilder.constrainWidth(nextWidth, constraints)
        }
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurable: LayoutMeasurable,
        width: Int,
    ): Int {
        val constraints = computeConstraints(scope)

        return if (Dp.hasFixedHeight(constraints)) {
            Dp.maxHeight(constraints)
        } else {
            val nextHeight = measurable.maxIntrinsicHeight(width)
            ConstraintsBuilder.constrainHeight(nextHeight, constraints)
        }
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurable: LayoutMeasurable,
        height: Int,
    ): Int {
        val constraints = computeConstraints(scope)
        return if (Dp.hasFixedWidth(constraints)) {
            Dp.maxWidth(constraints)
        } else {
            val nextWidth = measurable.maxIntrinsicWidth(height)
            ConstraintsBuilder.constrainWidth(nextWidth, constraints)
        }
    }

    override fun measure(
        scope: MeasureScope,
        measurable: Placeable,
        constraints: Long,
    ): MeasureResult {
        var wrappedConstraints = computeConstraints(scope)

        if (enforceConstraints) {
            wrappedConstraints = ConstraintsBuilder.enforce(constraints, wrappedConstraints)
        } else {
            // An unspecified bound takes the incoming value, clamped so it cannot cross the
            // opposite computed bound. For example, an incoming minimum of 300 px and a computed
            // maximum of 200 px give a minimum of 200. A specified bound keeps its computed value.
            val resolvedMinWidth =
                if (DpUnit.areEqual(minWidth, Float.NaN)) {
                    Dp.minWidth(constraints).coerceAtMost(Dp.maxWidth(wrappedConstraints))
                } else {
                    Dp.minWidth(wrappedConstraints)
                }

            // For example, with a computed minimum of 100 px, an incoming maximum of 50 px is
            // raised to 100, so the minimum never ends up above the maximum.
            val resolvedMaxWidth =
                if (DpUnit.areEqual(maxWidth, Float.NaN)) {
                    Dp.maxWidth(constraints).coerceAtLeast(Dp.minWidth(wrappedConstraints))
                } else {
                    Dp.maxWidth(wrappedConstraints)
                }

            val resolvedMinHeight =
                if (DpUnit.areEqual(minHeight, Float.NaN)) {
                    Dp.minHeight(constraints).coerceAtMost(Dp.maxHeight(wrappedConstraints))
                } else {
                    Dp.minHeight(wrappedConstraints)
                }
            val resolvedMaxHeight =
                if (DpUnit.areEqual(maxHeight, Float.NaN)) {
                    Dp.maxHeight(constraints).coerceAtLeast(Dp.minHeight(wrappedConstraints))
                } else {
                    Dp.maxHeight(wrappedConstraints)
                }

            wrappedConstraints =
                ConstraintsBuilder.create(
                    minWidth = resolvedMinWidth,
                    maxWidth = resolvedMaxWidth,
                    minHeight = resolvedMinHeight,
                    maxHeight = resolvedMaxHeight,
                )
        }

        // The layout adopts the child's measured size and reports no alignment lines.
        val placeable = measurable.measure(wrappedConstraints)
        return scope.layout(
            width = placeable.width,
            height = placeable.height,
            alignmentLines = emptyMap(),
            placementBlock = PlaceChildLambda(placeable),
        )
    }

    // A NaN bound counts as unspecified.
    fun computeConstraints(
        density: Density,
    ): Long {
        // Maximums are resolved first because each minimum is clamped to its maximum. Negative
        // pixel values are floored at 0, and a NaN maximum becomes Int.MAX_VALUE.
        val resolvedMaxWidth =
            if (!DpUnit.areEqual(maxWidth, Float.NaN)) {
                density
                    .roundToPx(maxWidth)
                    .coerceAtLeast(0)
            } else {
                Int.MAX_VALUE
            }

        val resolvedMaxHeight =
            if (!DpUnit.areEqual(maxHeight, Float.NaN)) {
                density
                    .roundToPx(maxHeight)
                    .coerceAtLeast(0)
            } else {
                Int.MAX_VALUE
            }

        val resolvedMinWidth =
            if (!DpUnit.areEqual(minWidth, Float.NaN)) {
                val value = density.roundToPx(minWidth)
                // For example, a minimum of 100 px with a maximum of 60 px becomes 60, and a
                // negative minimum becomes 0.
                val minWidth = value.coerceAtMost(resolvedMaxWidth).coerceAtLeast(0)
                // A minimum that still equals Int.MAX_VALUE, as when the maximum is unspecified
                // and the minimum rounds that high, is reset to 0.
                if (minWidth == Int.MAX_VALUE) {
                    0
                } else {
                    minWidth
                }
            } else {
                0
            }

        val resolvedMinHeight =
            if (!DpUnit.areEqual(minHeight, Float.NaN)) {
                val value = density.roundToPx(minHeight)
                val minHeight = value.coerceAtMost(resolvedMaxHeight).coerceAtLeast(0)
                if (minHeight == Int.MAX_VALUE) {
                    0
                } else {
                    minHeight
                }
            } else {
                0
            }
        return ConstraintsBuilder.create(
            minWidth = resolvedMinWidth,
            maxWidth = resolvedMaxWidth,
            minHeight = resolvedMinHeight,
            maxHeight = resolvedMaxHeight,
        )
    }

    /**
     * This is the placement callback passed to layout. It keeps the measured child and places it
     * at offset 0, 0 when placement runs.
     */
    private class PlaceChildLambda(
        private val placeable: MeasuredPlaceable,
    ) : Function1<MeasuredPlaceable.PlacementScope, Unit> {
        override fun invoke(placementScope: MeasuredPlaceable.PlacementScope) {
            placementScope.place(placeable, 0, 0)
        }
    }
}
