package app.ui4

import w.ContentTransform
import w.a0_2
import w.q_2

/**
 * Ignores its argument, so every transition gets the same enter and exit pair.
 */
internal object ContentFadeTransform : (q_2<*>) -> ContentTransform {
    // Enter and exit transitions, both driven by a 300 ms animation spec
    override fun invoke(p1: q_2<*>): ContentTransform = ContentTransform(
        a0_2.d(E9.a_2.a(300, 0, 6), 2),
        a0_2.e(E9.a_2.a(300, 0, 6), 2),
    )
}
