/*
 * Forwards the IME Done action from the input field to the input bar. Returning false leaves the
 * action unconsumed, so TextView's own handling still runs.
 */
package app.inputbar

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.daldatia.ui.main.common.inputbar.InputbarView

class InputbarEditorActionListener(private val inputBar: InputbarView) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputBar.onImeDone()
        }

        return false
    }

}
