/*
 * Keeps PageIndicator's arguments and calls it again with a new composer. The stored changedFlags
 * is passed with bit 0 set, and the caller's changed value is ignored.
 */
package app.ui.compose

import M.i_2
import androidx.compose.ui.e_2
import app.ui.async.PageIndicator

class ComposeUpdateLambda(private val modifier: e_2, private val value: Int?, private val enabled: Boolean, private val index: Int, private val changedFlags: Int) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        PageIndicator(this.modifier, this.value, this.enabled, this.index, composer, this.changedFlags or 1)
    }
}
