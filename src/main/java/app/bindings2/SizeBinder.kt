/*
 * Writes grid column and row spans from a layout item into a view's GridLayoutParams and requests
 * a layout only when a span changes; views with other layout params are left alone. applySize is
 * static and needs no instance.
 */
package app.bindings2

import android.view.View
import core.AccessibilityBinder
import core.ActionBinder
import di.LazyProvider
import expressions.Expression
import expressions.ExpressionResolver
import focus.FocusBinder
import layouts.GridLayoutParams
import model.LayoutItem
import tooltips.TooltipController

internal class SizeBinder(
    private val owner: BackgroundBinder, private val logger: TooltipController,
    private val tracker: FocusBinder,
    private val widthProvider: LazyProvider<ActionBinder>,
    private val heightProvider: LazyProvider<AccessibilityBinder>,
) {
    companion object {

        @JvmStatic
        fun applySize(props: LayoutItem, view: View, resolver: ExpressionResolver) {

            val width = props.columnSpan
            val widthParams = view.layoutParams

            (widthParams as? GridLayoutParams)?.also { divParams ->
                val widthSize = resolveSize(width, resolver)
                // Skipping equal values avoids extra layout passes when a re-evaluation gives the
                // same span.
                if (divParams.columnSpan != widthSize) {

                    divParams.columnSpan = widthSize
                    view.requestLayout()
                }
            }

            val height = props.rowSpan
            val heightParams = view.layoutParams

            (heightParams as? GridLayoutParams)?.also { divParams ->
                val heightSize = resolveSize(height, resolver)
                if (divParams.rowSpan != heightSize) {

                    divParams.rowSpan = heightSize
                    view.requestLayout()
                }
            }
        }

        // Clamps the long value to the int range; a missing span counts as 1
        private fun resolveSize(value: Expression<Long>?, resolver: ExpressionResolver) =
            if (value == null) 1 else {
                val n = value.evaluate(resolver)
                // E.g. -5 shr 31 is -1, so -5 is kept; 2^40 shr 31 is 512, so the span clamps to
                // Integer.MAX_VALUE.
                val nInt = if ((n shr 31).let { hi -> hi == 0L || hi == -1L }) n.toInt() else
                    if (n > 0) Integer.MAX_VALUE else Integer.MIN_VALUE
                nInt
            }
    }
}
