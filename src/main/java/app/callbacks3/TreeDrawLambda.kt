/*
 * Packs two unrelated callbacks into one function object, chosen by the kind given at
 * construction. Kind 0 casts target to MainFragment and restyles its root view. Any other kind
 * casts target to a holder of a nullable d_2 and draws only when a value is present. Both paths
 * cast p1 without checks, so a wrong argument type throws.
 */
package app.callbacks3

import M.i0_2
import android.view.ViewGroup
import app.styling.ViewStyler
import d0.d_2
import g0.b_2

class TreeDrawLambda(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {

        // kind selects which of the two callbacks this instance performs
        when (kind) {
            0 -> {
                val inset = p1 as Int
                val fragment = target as MainFragment
                ViewStyler.apply(
                    fragment.view as ViewGroup,
                    ViewStyler.from(fragment.requireContext()).style()
                )
            }
            else -> {
                val drawScope = p1 as b_2
                val box = (target as i0_2<d_2?>).value

                // A null value means nothing is drawn for this call.
                if (box != null) {
                    val shift = -drawScope.U0(20)
                    // The vertical offset is box.d minus box.b minus U0(3); the horizontal one is
                    // U0(20) negated.
                    val top = box.d - box.b - drawScope.U0(3)

                    val ctx = drawScope.X0()
                    // The value from c() is handed back to b() at the end, and k() and h()
                    // surround m1(). Added drawing steps belong between these pairs.
                    val state = ctx.c()
                    ctx.a().k()
                    ctx.a.b(shift, top, box.c, box.d, 0)
                    drawScope.m1()
                    ctx.a().h()
                    ctx.b(state)
                }
            }

        }


    }
}
