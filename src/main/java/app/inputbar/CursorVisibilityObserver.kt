/*
 * Shows or hides the input field's text cursor from an observed optional Int; null keeps the
 * cursor visible.
 */
package app.inputbar

import androidx.lifecycle.Observer
import com.daldatia.ui.main.common.inputbar.InputbarView

class CursorVisibilityObserver(
    private val inputBar: InputbarView
) : Observer<Int?> {

    override fun onChanged(visibility: Int?) {
        // Only an explicit 0 hides the cursor
        inputBar.binding.input.isCursorVisible =
                visibility == null || visibility != 0
    }

}
