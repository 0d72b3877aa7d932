/*
 * Shows a widget preview in a bottom sheet dialog, rendering WidgetsListViewModel's UI state
 * through WidgetPreviewContent. The parent fragment supplies the preview item and receives the
 * selection and dismiss callbacks; it must implement WidgetPreviewScreen wherever a hard cast is
 * used. On first composition the fragment tag chooses between mock data and the parent's args, and
 * a successful create job closes the sheet. onViewCreated registers the collapse callback that
 * onDestroyView removes, and both cast the dialog to BottomSheetDialog.
 */
package ui.base

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import asyncjob.AsyncJob
import com.daldatia.feature.root.widgetslist.viewmodel.WidgetsListViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.Logger
import previewui.WidgetPreviewContent
import app.widget.selector.WidgetSelectionLambda
import widgetlist.PreviewItem

class WidgetPreviewFragment : BaseHiltFragment() {

    private val viewModel: WidgetsListViewModel by viewModels()

    @Composable
    override fun Compose() {

        val stateWrapper = viewModel.uiState.collectAsState()
        val state = stateWrapper.value

        // Keyed on tag, so this reruns only if the tag changes.
        LaunchedEffect(key1 = tag) {
            if (tag == "ratio-widgets") {
                viewModel.loadMocks()
            } else {
                // Hard cast: a parent that is null or not a WidgetPreviewScreen throws a
                // ClassCastException here.
                val parent = parentFragment as WidgetPreviewScreen
                val args = parent.args
                viewModel.setPreviewItem(args)
            }
        }

        // Close the preview once the widget has been created
        LaunchedEffect(key1 = state.createWidgetJob) {
            (state.createWidgetJob is AsyncJob.Success).let {
                // Only Success closes the sheet; any other job state leaves it open.
                if (it) {
                    this@WidgetPreviewFragment.dismiss()
                    (parentFragment as? WidgetPreviewScreen)?.onDismissRequest()
                }
            }
        }

        WidgetPreviewContent(onDismissRequest = {
            dismiss()
            (parentFragment as? WidgetPreviewScreen)?.onDismissRequest()
        }, onWidgetCreated = { info ->
            parentFragment.let {
                // Unlike the safe casts in the dismiss paths, this cast throws if the parent is
                // missing or of another type.
                val parent = it as WidgetPreviewScreen
                parent.onWidgetSelected.invoke(this@WidgetPreviewFragment, info)
            }
        }, createBubble = { type ->
            if (type.needsConfiguration) {
                Logger.d("Needs config!")
                viewModel.navigateToConfigFlagClear(type)
            } else {
                viewModel.createWidget(type)
            }
        }, state = state)
    }

    interface WidgetPreviewScreen {
        val args: PreviewItem.AppWidget?

        val onWidgetSelected: WidgetSelectionLambda
        fun onDismissRequest()
    }

    // Dismisses the dialog as soon as the sheet reaches the collapsed state
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Empty body, so this callback has no effect.
        override fun b(bottomSheet: View?) {}

        override fun c(
            newState: Int,
            bottomSheet: View
        ) {
            if (newState == STATE_COLLAPSED)
                dismiss()
        }
    }

    override fun onDestroyView() {
        val behavior = (this.dialog as BottomSheetDialog).behavior
        // Removed before super.onDestroyView so the behavior cannot call dismiss after the view is
        // gone.
        behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the dialog is not a BottomSheetDialog.
        val behavior = (this.dialog as BottomSheetDialog).behavior
        behavior.B(0)
        behavior.C(STATE_EXPANDED)
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }
}
