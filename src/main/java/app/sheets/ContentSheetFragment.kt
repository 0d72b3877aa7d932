/*
 * Hosts a view supplied by the caller inside a bottom sheet. onCreateDialog captures the dialog's
 * BottomSheetBehavior. onViewCreated later uses it to expand the sheet once the content view sits
 * in the layout's container.
 */
package app.sheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import bindings.ContentContainer

open class ContentSheetFragment(
    var content: View? = null,
    private val dismissCallback: (() -> Unit)? = null,
) : BaseSheetFragment() {

    // Set in onCreateDialog()
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because the base dialog is a SheetDialog, a BottomSheetDialog subclass.
        // The dialog is created before the view, so behavior is already set when onViewCreated
        // runs.
        behavior = (dialog as com.google.android.material.bottomsheet.BottomSheetDialog).behavior
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lifecycle-aware content receives the view lifecycle owner.
        if (content != null && content is LifecycleInitializable)
            (content as LifecycleInitializable).onEvent(viewLifecycleOwner)

        if (content != null) {
            view.apply {
                ContentContainer.of(this).container.apply {
                    // Clearing first leaves the content as the container's only child.
                    removeAllViews()
                    addView(content)
                }
            }
            // The sheet is expanded only when content was supplied; otherwise it keeps its default
            // state.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
