/*
 * Maps an observed Boolean onto the input field: true calls requestFocusDelayed on it, false calls
 * hideKeyboard on it.
 */
package app.inputbar

import androidx.lifecycle.Observer
import com.daldatia.ui.main.common.inputbar.InputbarView
import keyboard.hideKeyboard
import keyboard.requestFocusDelayed

class EditTextFocusObserver(
    private val inputBar: InputbarView
) : Observer<Boolean> {

    override fun onChanged(hasFocus: Boolean) {
        val binding = inputBar.binding

        if (hasFocus) {
            binding.input.requestFocusDelayed()
        } else {
            binding.input.hideKeyboard()
        }
    }

}
