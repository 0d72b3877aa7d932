/*
 * Holds rendering arguments so they can be passed as a plain function of Composer and Int; invoke
 * forwards them to ConstrainedBox.render, ignoring its own Int. The flags passed on always have
 * bit 0 set, and context must be a TrackedLambda because it is cast back.
 */
package app.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.layout.ContentAlignment
import app.compose.lambda.TrackedLambda
import app.compose.runtime.ChangedFlags

class ContentInvoker(
    val modifier: Modifier,
    val alignment: ContentAlignment,
    val recycleLifecycleOwner: Boolean,
    context: TrackedLambda,
    val template: Int,
    val height: Int
) : Function2<Composer, Int, Any?> {
    val context: Function3<ConstrainedScope, Composer, Int, Unit> = context

    override fun invoke(
        p0: Composer,
        p1: Int
    ): Any? {
        ConstrainedBox.render(
            modifier,
            alignment,
            recycleLifecycleOwner,
            context as TrackedLambda,
            p0,
            ChangedFlags.update(template or 1),
            height
        )
        return Unit
    }
}
