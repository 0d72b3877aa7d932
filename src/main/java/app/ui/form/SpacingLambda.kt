/*
 * Yields 8 dp of spacing when marked and none otherwise.
 */
package app.ui.form

import androidx.compose.ui.unit.Dp

class SpacingLambda(val marked: Boolean) : () -> Dp {
    override fun invoke(): Dp {
        val dp = if (marked) 8f else 0f
        return Dp(dp)
    }
}
