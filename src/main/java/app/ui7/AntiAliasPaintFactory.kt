/*
 * Builds a new anti-aliased Paint each time it is invoked.
 */
package app.ui7

import android.graphics.Paint

object AntiAliasPaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
