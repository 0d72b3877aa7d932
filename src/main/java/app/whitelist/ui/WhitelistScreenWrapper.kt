/*
 * Keeps the state, handler and flags so the themed screen can be called again with the same
 * arguments.
 */
package app.whitelist.ui

import androidx.compose.runtime.Composer
import app.fragment.WhiteListState
import com.evbetro.tree.presentation.whitelist.ToggleApplicationReference

class WhitelistScreenWrapper(
    private val state: WhiteListState,
    private val onItemClick: ToggleApplicationReference,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    // Re-runs the screen on restart, forwarding the caller's changed flags.
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags before passing them on; the incoming changed
        // value is ignored.
        CalculatorComposables.ThemedContent(state, onItemClick, composer, ChangedFlags.update(changedFlags or 1))
    }
}
