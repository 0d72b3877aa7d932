/*
 * Shows a bottom sheet with notification setup switches, a settings item and an action button,
 * sends taps to the view model, and reacts to its state and one-time navigation effects.
 * onCreateDialog keeps the sheet behavior so the state collector can change it. onViewCreated
 * binds the layout, starts two collectors tied to the view's STARTED state, connects the click
 * actions, then stores the binding that onDismiss reads and onDestroyView clears. Navigation
 * effects open child sheets, or, on Back, send a result to the parent and dismiss.
 */
package app.conversations.setup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.bindings.SettingsBinding
import app.compat.CompatUtils
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import com.evbetro.tree.presentation.whitelist.WhiteListBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import premium.ads.getPremiumSettings
import premium.ads.logEvent

class ConversationsSetupDialog : BottomSheetDialogFragment() {

    var binding: SettingsBinding? = null
    /**
     * Assigned in onCreateDialog, which a dialog fragment runs before its view exists, so the
     * uiState collector can use it.
     */
    lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes while the
     * fragment does.
     */
    val viewModel: ConversationsOnboardingViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            dialogBehavior = behavior
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because the dialog attaches the returned
        // root itself.
        return SettingsBinding.bind(
            layoutInflater.inflate(R.layout.settings, container, false)
        ).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The button's enabled flag mirrors uiState.canShowApps, so the event is logged only if
        // the apps step was available at dismissal.
        if (binding!!.actionButton.isEnabled) {
            logEvent("set_conversations")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in the view model's scope on the IO dispatcher on every resume, so stopping the
        // view does not cancel it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            app.conversations.setup.NotifPermissionChangedContinuation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SettingsBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so
            // effects are not handled while the sheet is hidden.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        SetupNavigation.Next -> {
                            ConversationsOnboardingFragment().show(childFragmentManager,
                                "javaClass")
                        }

                        SetupNavigation.Skip -> {
                            ConversationsEnableDialog().show(childFragmentManager,
                                "javaClass")
                        }

                        SetupNavigation.Finish -> {
                            // Finish opens one of two app lists, chosen by a flag read from the
                            // premium settings.
                            if (CompatUtils.isNewConversationsEnabled(getPremiumSettings())) {
                                WhiteListBottomSheetFragment().show(childFragmentManager,
                                    WhiteListBottomSheetFragment::class.java.simpleName)
                            } else {
                                SupportedAppsDialog().show(childFragmentManager,
                                    "javaClass")
                            }
                        }

                        SetupNavigation.Back -> {
                            // An empty bundle under this key tells the parent's listener that
                            // setup succeeded before this sheet closes.
                            parentFragmentManager.setFragmentResult(
                                "setup-onboarding-success",
                                Bundle()
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { uiState ->
                    dialogBehavior.state = uiState.dialogUiState
                    binding.enableSwitch.setSwitchState(uiState.isNotifPermissionEnabled)
                    binding.notifySwitch.setSwitchState(uiState.isRatioNotifEnabled)
                    binding.actionButton.isEnabled = uiState.canShowApps
                    // The count fills the string's format argument, so 3 enabled apps put 3 into
                    // the label.
                    binding.settingItem.setDescription(getString(R.string.setup_settings_count_label,
                        uiState.enabledAppCount))
                }
            }
        }
        with(binding) {
            // Each control only forwards its tap to the view model; the new state comes back
            // through the uiState collector.
            enableSwitch.setAction {
                viewModel.enableNotifications()
            }
            notifySwitch.setAction {
                viewModel.notifSwitchToggled()
            }
            settingItem.setAction {
                viewModel.next()
            }
            actionButton.setAction {
                viewModel.done()
            }
        }
        // Stored last, after the collectors and actions, which capture the local binding rather
        // than this field.
        this.binding = binding
    }
}
