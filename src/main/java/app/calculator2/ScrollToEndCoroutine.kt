package app.calculator2

import kotlinx.coroutines.CoroutineScope
import y.l0_2
import z.Q_2

/**
 * Coroutine body: scrolls [state] by the difference between its `d` and `a_6` values.
 */
class ScrollToEndCoroutine(
    val state: l0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val end = state.d.u()
        // E.g. d giving 500 and a_6 giving 320 scrolls by 180.
        Q_2.c(state, end - state.a_6.u())
    }
}
