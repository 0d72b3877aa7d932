/*
 * Holds an owner, content and flags, and when invoked with a composer calls one of two composables
 * again with them: kind 0 calls LoadingPlaceholder, and any other kind passes the owner and
 * content to E2_2.c.
 */
package app.widget.compose

import K.E2_2
import kotlin.jvm.internal.Lambda

class RecomposeLambda(
    val owner: Any,
    val content: Any,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<M.i_2, Int, Unit> {
    // kind selects which composable this restart lambda calls again
    override fun invoke(composer: M.i_2, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 of the stored flags is set before Ca.c_2.j, so stored flags of 4 become 5
                // and flags of 5 stay 5.
                val updatedFlags = Ca.c_2.j(changedFlags or 1)
                @Suppress("UNCHECKED_CAST")
                LoadingPlaceholder(owner as String, content as Function0<Unit>, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = Ca.c_2.j(changedFlags or 1)
                @Suppress("UNCHECKED_CAST")
                val composable = content as Function2<M.i_2, Int, Unit>
                E2_2.c(owner as U.a_2, composable, composer, updatedFlags)
            }
        }
    }
}
