/*
 * Dispatches a single-argument call on the _arity code, and each branch casts target, item and p1
 * to the types it expects. Code 0 may start an icon update on the container; the other codes look
 * up an element of item by index and pass it to target.
 */
package app.pelvevex

import android.content.Context
import app.view.lifecycleScope
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class PromptLambda(
    private val _arity: Int,
    private val target: Any,
    private val item: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (_arity) {
        0 -> {
            val prompt = p1 as LabelComposable
            val container = target as PelveVexContainer
            // The coroutine is launched only when iconJob is non-null; either way this branch
            // returns Unit.
            if (container.iconJob != null) {
                container.lifecycleScope.launch(block = FpIconsUpdateCoroutine(container, prompt, item as Context))
            }
            Unit
        }

        1 -> {
            // An index outside item's bounds throws IndexOutOfBoundsException, and arguments of
            // the wrong type throw ClassCastException.
            val index = (p1 as Number).toInt()
            val ctx = (item as List<*>)[index]
            (target as (Int, Any?) -> Any?).invoke(index, ctx)
        }

        else -> {
            // For example, p1 = 2 and item = [a, b, c] call target(c); code 1 would call target(2,
            // c).
            val index = (p1 as Number).toInt()
            val it = (item as List<*>)[index]

            (target as (Any?) -> Any?).invoke(it)
        }
    }
}
