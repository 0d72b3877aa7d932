/*
 * Deferred lookup that, on each invoke, returns the layout line containing the stored line value.
 */
package app.compose.selection

import kotlin.jvm.functions.Function0

class LineForOffset(private val state: TextLayoutHolder, private val line: Int) :
    Function0<Int?> {
    public override fun invoke(): Int? {
        return state.layoutResult.getLineForOffset(line)
    }
}
