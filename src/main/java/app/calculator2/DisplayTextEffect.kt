/*
 * Passes state to Q_2.c together with state.d.u() minus state.a_6.u().
 */
package app.calculator2

import y.l0_2
import z.Q_2

suspend fun displayTextEffect(state: l0_2) {
    val limit = state.d.u()
    Q_2.c(state, limit - state.a_6.u())
}
