/*
 * Deferred actions. Kind 0 closes the tag editor and hides the keyboard, kind 1 flips the shadow
 * setting in tile settings, kind 2 calls o() on a Toolbar, and any other kind delegates to
 * t_2$a.c.
 */
package app.callbacks

import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.settings.tiles.ToggleShadowCoroutine
import com.daldatia.ui.main.settings.tiles.TileSettingsFragment
import com.vungle.ads.t_2
import com.vungle.ads.`t_2$a`

// Runs one of several deferred actions; [kind] selects which one.
class KeyboardActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as TagsChangeCallbackView
                // closeEditor runs first; the keyboard is then hidden using the edit label's
                // window token.
                target.closeEditor()
                val editTagLabel = target.tagEditor.editTagLabel
                val context = target.context
                Log.d("KeyboardManager", "hide: ")
                (context.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(editTagLabel.windowToken, 0)
            }
            1 -> {
                val b = target as TileSettingsFragment
                // The switch shows the negation of hasPendingState, and the same negated value
                // goes to ToggleShadowCoroutine, so the UI and the view model get the same new
                // state. binding must be non-null here.
                b.binding!!.shadowSwitch.setSwitchState(!b.hasPendingState)
                val viewModel = b.getTileViewModel()
                val z = !b.hasPendingState
                Zk.f_2.c(Dc.e_2.i(viewModel), null, null, ToggleShadowCoroutine(viewModel, z, null), 3)
                b.clearHighlight()
            }
            2 -> (target as Toolbar).o()
            else -> `t_2$a`.c(target as t_2)
        }
    }
}
