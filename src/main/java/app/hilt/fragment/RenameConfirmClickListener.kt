/*
 * Confirms a rename. When the field is non-empty, its text and the widget id go to the parent's
 * RenameDialogInterface and the sheet is dismissed. An empty field leaves the sheet open.
 */
package app.hilt.fragment

import android.view.View
import databinding.FragmentRenameBinding

internal class RenameConfirmClickListener(
    private val binding: FragmentRenameBinding,
    private val fragment: RenameWidgetBottomSheet,
    private val widgetId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (binding.text.text.length != 0) run {
            val invoke = binding.text.text.toString()
            fragment.renameDialogInterface.onRenameConfirmed(widgetId, invoke)
            fragment.dismiss()
        }
    }
}
