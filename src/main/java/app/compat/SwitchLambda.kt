/*
 * Dispatches on the integer recycleLifecycleOwner. Case 0 is a measure step: it builds
 * BasicTextFieldCore from the constraints and slot scope, wraps template with it in RatioFetchJob,
 * subcomposes that under one fixed slot and lets context lay out the measurables.
 */
package app.compat

import M.b0_2
import androidx.compose.runtime.Composer
import app.compose.content.LayoutResult
import app.compose.content.SlotMeasurable
import app.compose.content.SlotScope
import app.compose.lambda.TrackedLambda
import app.compose.unit.MeasureConstraints

/**
 * Case 0 subcomposes the content and measures it; any other case is a restart body.
 */
public class SwitchLambda(val recycleLifecycleOwner: Int, val context: Any?, val template: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (recycleLifecycleOwner) {
            0 -> {
                val scope = p0 as SlotScope
                val constraints = (p1 as MeasureConstraints).value
                val fullyExpanded = BasicTextFieldCore(constraints, scope)
                val slotId = Unit
                val content = RatioFetchJob(template as TrackedLambda, fullyExpanded)
                val measurables: List<SlotMeasurable> =
                    scope.subcompose(slotId, TrackedLambda(-1945019079, content, true))
                return (context as LayoutResult).layout(scope, measurables, constraints)
            }

            else -> {
                val composer = p0 as Composer
                // Masking p1 with 0xb and comparing with 2 is the usual Compose test for unchanged
                // inputs; together with a skipping composer the group is skipped.
                if (((p1 as Number).toInt() and 0xb) != 2 || !composer.skipping) {
                    (context as b0_2).javaClass
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
