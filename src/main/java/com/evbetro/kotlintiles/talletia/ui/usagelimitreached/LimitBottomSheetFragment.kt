/*
 * Shows a usage-limit screen for one app as a bottom sheet dialog. The app details come from the
 * fragment arguments. onCreate starts LimitViewModel.checkLimit, and onViewCreated attaches click
 * handlers and collects two view-model flows while the view is at least STARTED. The state flow
 * drives the sheet itself: expand, collapse, lock open, slide out, dismiss, or finish the host
 * task. The buttonText flow switches between the reminder layout and the continue layout. Both
 * collectors use the same binding, and slideOut and collapseSheet assume the dialog is a
 * BottomSheetDialog.
 */
package com.evbetro.kotlintiles.talletia.ui.usagelimitreached

import app.settings.item.ActionOrLimitClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ui.binding.ButtonsTextBinding
import bottomsheet.AnimationEndListener
import bottomsheet.BaseBottomSheetDialogFragment
import com.evbetro.kotlintiles.talletia.ui.settings.DigitalWellbeingSettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.appselector.ClickHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.settings.item.ConfirmDialogClickListener
import app.ui.listeners.SwitchClickListener
import reminder.TimeLimitDialogFragment

class LimitBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Held by whoever shows the sheet and cleared in onDestroyView, so the lambda is not kept once
     * the view is gone.
     */
    var dismissCallback: (() -> Unit)? = null
    private val viewModel: LimitViewModel by viewModels()
    /**
     * Arguments are read lazily on first access, and requireArguments throws if no bundle was set.
     * A missing string becomes an empty string, and a missing key must match exactly, including
     * the hyphen in the package key.
     */
    private val appName: String by lazy {
        requireArguments().getString("app_name") ?: ""
    }
    private val packageName: String by lazy {
        requireArguments().getString("package-name") ?: ""
    }
    /**
     * Missing booleans read as false, so an absent flag both applies the Dialog style and is
     * passed to checkLimit as false.
     */
    private val isInApp: Boolean by lazy {
        requireArguments().getBoolean("is_in_app")
    }
    private val minutesRemainingFlag: Boolean by lazy {
        requireArguments().getBoolean("minutes_remaining")
    }
    /**
     * Defaults to 0 when absent and appears only in the Continue title.
     */
    private val remainingMinutes: Int by lazy {
        requireArguments().getInt("remaining_minutes")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    companion object {
        /**
         * Moves the view down by its own height over 300 ms; for a 600 px view the offset runs
         * from 0 to 600. fillAfter keeps it at the end position instead of snapping back, and the
         * callback runs when the animation ends.
         */
        fun slideOut(view: View, callback: () -> Unit) {
            val translate = TranslateAnimation(0f, 0f, 0f, view.height.toFloat()).apply {
                duration = 300
                fillAfter = true
            }
            view.startAnimation(translate)
            translate.setAnimationListener(AnimationEndListener(callback))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this)[DigitalWellbeingSettingsViewModel::class.java]
        // setStyle only takes effect before the dialog is built, which is why it sits in onCreate.
        if (!isInApp) {
            setStyle(STYLE_NORMAL, R.style.Dialog)
        }
        // Runs in the view model's scope, so it is not cancelled with the fragment's view, but it
        // runs again each time onCreate runs.
        viewModel.viewModelScope.launch {
            viewModel.checkLimit(
                minutesRemainingFlag,
                viewModel,
                isInApp
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ButtonsTextBinding.inflate(layoutInflater, container, false).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet always opens fully expanded; the cast fails if the dialog is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val layoutBinding = ButtonsTextBinding.bind(view)
        layoutBinding.buttonRemind.setOnClickListener(SwitchClickListener(this, 1))
        layoutBinding.secondButton.setOnClickListener(
            ActionOrLimitClickListener(
                this,
                3
            )
        )
        layoutBinding.buttonContinue.setOnClickListener(
            ConfirmDialogClickListener(
                this,
                2
            )
        )

        layoutBinding.textViewDontWantReminders.setOnClickListener(ClickHandler(this, 1))
        // repeatOnLifecycle stops collecting below STARTED and restarts on return. collectLatest
        // cancels handling of an older state when a newer one arrives.
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest {
                    when (it) {
                        UiState.Expand -> {
                            (dialog as BottomSheetDialog).behavior.state =
                                BottomSheetBehavior.STATE_EXPANDED
                        }

                        // Collapses first so the reminder dialog is not stacked over the visible
                        // sheet. Showing it through childFragmentManager ties it to this fragment.
                        UiState.ShowReminder -> {
                            collapseSheet()
                            val reminderDialog = TimeLimitDialogFragment()
                            reminderDialog.show(childFragmentManager, "javaClass")
                        }

                        // Blocks dragging, back or cancel, and outside taps, so the sheet can only
                        // close through the view model's later states.
                        UiState.KeepOpen -> {
                            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
                            isCancelable = false
                            dialog?.setCanceledOnTouchOutside(false)
                        }

                        is UiState.Leave -> {
                            // The Leave value travels with the fragment into the end-of-animation
                            // callback.
                            slideOut(
                                layoutBinding.linearLayoutLimitReached,
                                StateSlideOutCallback(this@LimitBottomSheetFragment, it)
                            )
                        }

                        // Hides the sheet only after the slide finishes, so the animation stays
                        // visible.
                        UiState.SlideOut -> {
                            slideOut(layoutBinding.linearLayoutLimitReached) {
                                collapseSheet()
                            }
                        }

                        UiState.Finish -> {
                            // Ends the whole host task, not just this sheet; this does nothing if
                            // the fragment is detached.
                            activity?.finishAndRemoveTask()
                        }

                        UiState.Dismiss -> {
                            dismiss()
                        }
                    }
                }
            }
        }

        val buttonTextOwner = viewLifecycleOwner
        // A separate collector, so button updates are not cancelled by sheet-state changes.
        buttonTextOwner.lifecycleScope.launch {
            buttonTextOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonText.collectLatest {
                    with(layoutBinding) {
                        when (it) {
                            // Idle leaves the current text and visibility unchanged.
                            ButtonTextState.Idle -> {}
                            ButtonTextState.Remind -> {
                                // Remind and Continue set opposite visibility on the same three
                                // views, so whichever arrived last wins.
                                buttonContinue.isVisible = false
                                textViewDontWantReminders.isVisible = false
                                buttonRemind.isVisible = true
                                titleText.text =
                                    requireContext().getString(R.string.needed_distraction, appName)
                                buttonRemind.text =
                                    requireContext().getString(R.string.remind_in, 10L)
                            }

                            ButtonTextState.Continue -> {
                                buttonContinue.isVisible = true
                                textViewDontWantReminders.isVisible = true
                                buttonRemind.isVisible = false
                                titleText.text = requireContext().getString(
                                    R.string.minutes_remaining_spent,
                                    remainingMinutes,
                                    appName
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting peekHeight to 0 makes the collapsed sheet fully hidden while the dialog stays open.
     * It must be called while the dialog exists.
     */
    fun collapseSheet() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        (dialog as BottomSheetDialog).behavior.peekHeight = 0
    }

}
