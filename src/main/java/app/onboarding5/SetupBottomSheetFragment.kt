/*
 * Bottom sheet dialog fragment that shows the setup intro as Compose content and hands its three
 * callbacks to it. onCreateDialog keeps the sheet's behavior. onViewCreated fills the layout's
 * container with a ComposeView that renders SetupSheetContent inside AppTheme, then expands the
 * sheet. onDismiss reports every dismissal to onDismissListener, and each callback defaults to a
 * no-op lambda.
 */
package app.onboarding5

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import base.BaseBottomSheetFragment
import com.daldatia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentBottomSheetBinding
import app.theme2.AppTheme

class SetupBottomSheetFragment(
    val onDismissListener: () -> Unit = DefaultDismissAction,
    val onSkip: () -> Unit = DefaultSkipAction,
    val onSetAsDefault: () -> Unit = DefaultSetAsDefaultAction
) : BaseBottomSheetFragment() {

    /**
     * Set in onCreateDialog and read at the end of onViewCreated; while it is null, the expand
     * step does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast throws if the base class returns a dialog that is not a BottomSheetDialog.
        bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, for every dismissal, including the one started
        // by DismissAndSkipAction.
        onDismissListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = FragmentBottomSheetBinding.bind(view).container

        // Clear previous content if exists
        container.removeAllViews()

        // Create and add ComposeView
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SetupSheetContent(
                        fragment = this@SetupBottomSheetFragment,
                    )
                }
            }
        }

        // Add ComposeView to the container
        container.addView(composeView)

        // Opens the sheet at full height at once rather than leaving it at its collapsed height.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {}
}
