/*
 * Shows or hides the input bar's send-media button from an observed Boolean; false sets it to
 * GONE.
 */
package app.inputbar

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.daldatia.ui.main.common.inputbar.InputbarView

class SendMediaVisibilityObserver(
    private val inputBar: InputbarView
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        inputBar.binding.sendMediaBtn.isVisible = value
    }

}
