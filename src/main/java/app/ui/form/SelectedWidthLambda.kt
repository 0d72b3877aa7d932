/*
 * Produces a width of 1 dp when selected, otherwise 17 dp.
 */
package app.ui.form

import androidx.compose.ui.unit.Dp

class SelectedWidthLambda(val selected: Boolean) : () -> Dp {
    override fun invoke(): Dp {
        val dp = if (selected) 1f else 17f
        return Dp(dp)
    }
}
