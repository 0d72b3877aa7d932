/*
 * Whatever closes the dialog, the listener calls hideKeyboard on the name input so the soft
 * keyboard does not stay up.
 */
package app.mainlist

import android.content.DialogInterface
import android.widget.EditText
import app.launcher.hideKeyboard

/** Hides the keyboard whenever the dialog closes. */
internal class KeyboardHideOnDismissListener(
    private val nameInput: EditText
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        hideKeyboard(nameInput)
    }
}
