package app.mainlist

import android.app.Dialog
import android.view.View
import android.widget.EditText

/** OK pressed while editing a drawer name — apply the name now. */
internal class RenameConfirmClickListener(
    private val nameInput: EditText,
    private val onDone: (name: String) -> Unit,
    private val renameDialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The text goes on as typed; empty or blank names are not rejected here.
        onDone(nameInput.text.toString())
        renameDialog.dismiss()
    }
}
