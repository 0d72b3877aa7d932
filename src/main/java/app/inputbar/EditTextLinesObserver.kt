/*
 * Switches the input field between single-line and multi-line editing from an observed Boolean,
 * logging each change.
 */
package app.inputbar

import android.text.InputType
import android.util.Log
import androidx.lifecycle.Observer
import com.daldatia.ui.main.common.inputbar.InputbarView

class EditTextLinesObserver(private val inputBar: InputbarView) : Observer<Boolean> {

    override fun onChanged(multiline: Boolean) {
        Log.d(inputBar.logTag, "initEditTextListener: $multiline")

        inputBar.binding.input.apply {
            // Multi-line allows up to 4 lines with sentence capitalisation; single-line keeps one
            // line of plain text input.
            maxLines = if (multiline) 4 else 1
            isSingleLine = !multiline

            inputType = if (multiline) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            } else {
                InputType.TYPE_CLASS_TEXT
            }
        }
    }

}
