/*
 * Runs one of five deferred UI actions chosen by type: switching an input panel into editing mode,
 * requesting the contacts permission, reapplying a settings selection, showing a full-screen
 * details dialog, or delegating to L_2.b.d. Type 0 is the completion step of the fade-out started
 * by ActionRunnable type 0, and it ends by fading the container back in. The receiver is cast
 * separately in each branch, so it must match the type.
 */
package app.callbacks

import android.Manifest
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.vungle.ads.L_2
import control.SettingsController
import dialogs.DetailsView
import infobutton.InfoButtonView
import permissions.PermissionsFragment
import utils.PermissionHelper

class DialogRunnable(val receiver: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val g = receiver as InputPanelView
                g.summaryView.visibility = View.GONE
                g.titleView.setText(2131888283)
                g.inputField.reset()
                // Both buttons are rebound to this panel's type-0 handlers, replacing whatever
                // actions they had before.
                g.primaryButton.setButton(PrimaryButtonAction(g, 0))
                g.secondaryButton.setButton(SecondaryButtonAction(g, 0))
                val editorListener = EditorActionHandler(g)
                g.inputField.editText.setOnEditorActionListener(editorListener)
                // Reads summaryView.height right after setting it to GONE; the height keeps its
                // last laid-out value until the next layout pass, so the editor gets at least the
                // summary's size and the panel does not collapse.
                g.editorView.minimumHeight = g.summaryView.height
                g.editorView.alpha = 1.0f
                g.editorView.visibility = View.VISIBLE
                // Fades the container back up from the alpha 0 left by ActionRunnable type 0,
                // revealing the editor.
                g.fadeContainer.animate().alpha(1.0f)
            }
            1 -> {
                val j = receiver as PermissionsFragment
                val context = j.requireContext()
                PermissionHelper.request(Manifest.permission.READ_CONTACTS, context, true)
                // The state refresh follows the request call immediately and does not wait for the
                // user's answer.
                j.updatePermissionState()
            }
            2 -> {
                val listener = receiver as SettingsController
                listener.select(listener.settings.selection, false)
            }
            3 -> {
                val infoView = receiver as InfoButtonView
                val dialog = Dialog(infoView.context)
                val layoutParams = WindowManager.LayoutParams()
                val window = dialog.window!!
                layoutParams.copyFrom(window.attributes)
                layoutParams.width = -1
                layoutParams.height = -1
                layoutParams.gravity = Gravity.CENTER
                // Same full-screen dialog setup as ActionRunnable type 6, but with DetailsView and
                // SettingsRunnable type 5, which dismisses this dialog.
                dialog.setContentView(
                    DetailsView(
                        infoView.context, SettingsRunnable(
                            dialog, 5
                        )
                    )
                )
                dialog.show()
                val dialogWindow = dialog.window!!
                dialogWindow.attributes = layoutParams
                val dialogWindow2 = dialog.window!!
                dialogWindow2.setBackgroundDrawable(ColorDrawable(0))
            }
            else -> L_2.b.d(receiver as L_2)
        }
    }
}
