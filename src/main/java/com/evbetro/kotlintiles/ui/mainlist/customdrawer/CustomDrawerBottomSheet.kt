/*
 * Shows a bottom sheet with an edit field and buttons, and turns the view model's state and event
 * flows into UI reactions. The view is inflated and bound in onCreateView. onViewCreated then
 * expands the sheet, starts one collector per flow on the view lifecycle, and attaches the field
 * and button handlers. DrawerStateError opens AppSelectorBottomSheet with the typed name,
 * DrawerStateIdle hides the keyboard and DrawerStateReady shows a toast. A DrawerActionNone event
 * dismisses the sheet.
 */
package com.evbetro.kotlintiles.ui.mainlist.customdrawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.E_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.appselector.AppSelectorBottomSheet
import app.callbacks.ActionRunnable2
import app.conversations.setup.BottomSheetClickListener
import app.drawer3.AppSelectionCallback
import app.drawer3.DrawerNameClickListener
import launcher.hideKeyboard
import app.ui.binding.ButtonEditTextBinding
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DrawerAction.DrawerActionNone
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DrawerState.DrawerStateError
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DrawerState.DrawerStateIdle
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DrawerState.DrawerStateLoading
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DrawerState.DrawerStateReady
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A [BottomSheetDialogFragment] for creating a custom drawer.
 */

@AndroidEntryPoint
class CustomDrawerBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through a safe call, so a null
     * binding skips the step instead of throwing.
     */
    var binding: ButtonEditTextBinding? = null

    /**
     * Scoped to this fragment, so it outlives configuration changes and both collectors below read
     * the same instance.
     */
    private val viewModel by viewModels<CustomDrawerViewModel>()

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Kotlin_Tiles_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.button_edit_text, container, false).apply {
            binding = ButtonEditTextBinding.bind(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.state =
            BottomSheetBehavior.STATE_EXPANDED

        val stateOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so no UI work runs while stopped. collectLatest also cancels an unfinished
        // handler when a newer state arrives.
        stateOwner.lifecycleScope.launch {
            stateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    when (state) {
                        is DrawerStateError -> binding?.editText?.text.toString().let { text ->
                            // The sheet gets the typed text; the callback falls back to the default name when blank.
                            val name = text.ifBlank {
                                getString(R.string.app_name)
                            }
                            // requireParentFragment throws IllegalStateException unless this sheet
                            // was added as a child fragment; the selector is shown on that
                            // parent's own manager.
                            AppSelectorBottomSheet(
                                drawerName = text,
                                selectedApps = listOf(),
                                appSelectionCallback = AppSelectionCallback(
                                    dialog = this@CustomDrawerBottomSheet,
                                    drawerName = name
                                )
                            ).show(
                                requireParentFragment().parentFragmentManager,
                                "AppSelectorBottomSheet"
                            )
                        }

                        is DrawerStateIdle -> {
                            // Idle is also set by onKeyboardShow after its 200 ms delay.
                            binding?.editText?.hideKeyboard()
                        }

                        is DrawerStateLoading -> {

                        }

                        is DrawerStateReady -> Toast.makeText(
                            context,
                            getString(R.string.drawer_created_text),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        val eventsOwner = viewLifecycleOwner
        // Events need a separate coroutine because collecting state suspends until cancelled;
        // DrawerActionNone closes the sheet.
        eventsOwner.lifecycleScope.launch {
            eventsOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { action ->
                    when (action) {
                        is DrawerActionNone -> {
                            dismiss()
                        }
                    }
                }
            }
        }

        // Wiring runs only when the binding exists; each handler receives this fragment, and the
        // second button's listener also gets the binding.
        binding?.run {
            E_2.a(editText, ActionRunnable2(this@CustomDrawerBottomSheet, 2))
            secondButton.setOnClickListener(DrawerNameClickListener(this@CustomDrawerBottomSheet, this))
            firstButton.setOnClickListener(BottomSheetClickListener(this@CustomDrawerBottomSheet, 1))
        }
    }
}
