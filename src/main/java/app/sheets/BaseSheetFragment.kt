package app.sheets

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseSheetFragment : BottomSheetDialogFragment() {
    // Edge-to-edge is handled via SheetDialog (decor inset tweaks + inset listeners);
    // the show listener colours the sheet's parent background.

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SheetDialog(requireContext(), theme)

        // The show listener runs only once the sheet is on screen, when the fragment's view
        // already has a parent to colour.
        dialog.setOnShowListener(SheetShowListener(this))

        return dialog
    }

}
