/*
 * Once the dialog is shown, this launches SupportedAppsDialog.SheetShowCoroutine in the fragment's
 * view lifecycle scope, so the coroutine is cancelled when that view is destroyed.
 */
package app.conversations.setup

import android.app.Dialog
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dialogs.LabelComposable

class DialogShowListener(val fragment: SupportedAppsDialog,
                         dialog: LabelComposable): DialogInterface.OnShowListener {

    /**
     * The field is stored widened to Dialog, and the cast back to LabelComposable in onShow holds
     * because the constructor accepts only that type.
     */
    val dialog: Dialog = dialog

    override fun onShow(di: DialogInterface?) {
        this.fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = SupportedAppsDialog.SheetShowCoroutine(this.fragment, this.dialog as LabelComposable, null)
        )
    }
}
