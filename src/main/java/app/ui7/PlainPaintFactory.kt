/*
 * Builds a new Paint with default flags on each invocation.
 */
package app.ui7

import android.graphics.Paint

object PlainPaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint()
}
