/*
 * A change callback that re-applies alignment each time it is invoked and ignores its argument.
 * Its two constructors pick a mode and load the same untyped fields with different objects. For a
 * grid, target is the GridWidget, source the horizontal expression and extra the vertical one; for
 * text, target is the TextBinder, source the TextWidget and extra the TextDiv. invoke casts the
 * fields back according to kind, so they must stay paired with the constructor that set them.
 */
package app.bindings2

import expressions.Expression
import expressions.ExpressionResolver
import model.HorizontalAlignment
import model.TextDiv
import model.VerticalAlignment
import widgets.GridWidget
import widgets.TextWidget

internal class GravityAction : (Any?) -> Unit {
    private var kind: Int = 0
    private var target: Any? = null
    private var resolver: ExpressionResolver? = null
    private var source: Any? = null
    private var extra: Any? = null

    constructor(binder: TextBinder, instance: TextWidget, target: TextDiv, resolver: ExpressionResolver) {
        kind = 1
        this.target = binder
        this.source = instance
        this.extra = target
        this.resolver = resolver
    }

    constructor(gravity: GridWidget, horizontal: Expression<HorizontalAlignment>, resolver: ExpressionResolver, vertical: Expression<VerticalAlignment>) {
        kind = 0
        this.target = gravity
        this.source = horizontal
        this.resolver = resolver
        this.extra = vertical
    }

    /**
     * Both expressions are evaluated fresh on each call, so the gravity follows current values.
     */
    override fun invoke(anonymousParameter0: Any?) {
        when (kind) {
            0 -> {
                val xBase = source as Expression<*>
                val res = resolver!!
                val h = xBase.evaluate(res) as HorizontalAlignment

                val yBase = (extra as Expression<*>).evaluate(resolver!!) as VerticalAlignment
                val gr = evaluateGravity(h, yBase)

                (target as GridWidget).setGravity(gr)
            }
            else -> {
                val l4 = extra as TextDiv
                // The alignments are read from the div at call time, not captured at construction.
                val d = l4.textAlignmentHorizontal.evaluate(resolver!!)
                val e = l4.textAlignmentVertical.evaluate(resolver!!)
                (target as TextBinder).applyTextAlignment(source as TextWidget, d, e)
            }
        }
    }
}
