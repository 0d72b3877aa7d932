/*
 * Bottom-sheet dialog that shows the messaging service rows and shares a
 * ConversationsOnboardingViewModel with its parent fragment. onViewCreated binds the layout, wires
 * the click handlers, picks which Telegram row to show from
 * premiumSettings.isNewConversationsEnabled and stores the binding last; onResume reads that
 * binding, and onDestroyView clears it. Once the dialog is shown, it waits briefly, reveals the
 * content and expands the sheet, and later resumes expand the sheet again. A Hidden result from
 * the view model dismisses the dialog. openSetup starts one of two Telegram setup flows, but only
 * when notification-listener access is on.
 */
package app.conversations.setup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.bindings.MessagingSettingsBinding
import app.compat.isNewConversationsEnabled
import app.dispatch.ActionClickListener
import app.dispatch.SwitchClickListener
import app.dispatch.SwitchRunnable
import app.notification5.isNotificationListenerEnabled
import auth.state.TelegramUi
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupBottomSheetFragment
import com.evbetro.uicomponents.old.EvbetroSwitch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import premium.ads.premiumSettings

class SupportedAppsDialog : ConversationSetupFragmentBase() {

    @Inject
    lateinit var telegramUI: TelegramUi

    /**
     * Scoped to the parent through requireParentFragment, so this dialog has to be shown as a
     * child fragment, and it sees the same view model instance as its parent.
     */
    private val viewModel by viewModels<ConversationsOnboardingViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            this.setOnShowListener {
                lifecycleScope.launch {
                    // Let the dialog settle before revealing and expanding the sheet
                    delay(100)
                    binding!!.bottomSheetContent.visibility = View.VISIBLE
                    // The behavior is kept so that onResume can expand the sheet again on later
                    // resumes. Until the first show it stays null, and onResume skips that step.
                    bottomSheet = (this@apply as BottomSheetDialog).behavior
                    bottomSheet?.let { sheet ->
                        sheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }

    /**
     * Inflates and binds only to return the root. The binding kept in the field is created
     * separately in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = MessagingSettingsBinding.bind(
        layoutInflater.inflate(
            R.layout.messaging_settings,
            container,
            false
        )
    ).root

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView. The show listener and onResume
     * read it with !!, so they rely on it being set.
     */
    var binding: MessagingSettingsBinding? = null
    private var bottomSheet: BottomSheetBehavior<FrameLayout>? = null

    override fun onDestroyView() {
        binding = null

        // Launched on the view model's scope rather than the fragment's, so enabledAppCount keeps
        // running after this view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            enabledAppCount(viewModel)
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        bottomSheet?.let { sheet ->
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Read into a local before launching, so the coroutine keeps this binding even if the
        // field is cleared later.
        val dialogBinding = binding!!

        this.viewLifecycleOwner.lifecycleScope.launch {
            dialogBinding.fifthServiceView.show()
            dialogBinding.thirdServiceView.show()
            dialogBinding.thirdServiceView.show()
            dialogBinding.firstServiceView.show()
            dialogBinding.secondServiceView.show()
            dialogBinding.fourthServiceView.show()
            dialogBinding.smsSettingView.complete()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogBinding = MessagingSettingsBinding.bind(view)

        this.viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it starts again each
            // time the view returns to STARTED.
            this@SupportedAppsDialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { state ->
                    when (state) {
                        SetupDialogState.Hidden -> dismiss()
                    }
                }
            }
        }

        dialogBinding.button.setOnClickListener(SwitchClickListener(this, 1))

        // Exactly one of the two Telegram rows is visible, chosen by the same premium flag that
        // openSetup checks.
        dialogBinding.serviceTelegram.isVisible = !premiumSettings.isNewConversationsEnabled

        dialogBinding.serviceNewTelegram.isVisible = premiumSettings.isNewConversationsEnabled

        val service: LinearLayout = dialogBinding.serviceTelegram.findViewById(R.id.openTelegramSetup)

        service.setOnClickListener(ActionClickListener(this, 1))

        dialogBinding.serviceTelegram.findViewById<EvbetroSwitch>(R.id.switchTelegramMessages)
            .setOnClickListener(BottomSheetClickListener(this, 0))

        dialogBinding.serviceNewTelegram.setAction(SwitchRunnable(this, 1))

        // Assigned last, so the field is set before onResume runs.
        this.binding = dialogBinding
    }

    fun openSetup() {
        val context = requireContext()
        // Without notification-listener access, neither setup flow opens; a short toast is shown
        // and onDenied runs instead.
        if (context.isNotificationListenerEnabled) {
            if (premiumSettings.isNewConversationsEnabled) {
                telegramUI.show(childFragmentManager)
            } else {
                TelegramSetupBottomSheetFragment().show(childFragmentManager, TelegramSetupBottomSheetFragment::class.java.name)
            }
        } else {
            Toast.makeText(this.context, R.string.warning_notification_setup_first, Toast.LENGTH_SHORT).show()
            onDenied.run()
        }
    }

    /**
     * Created once for each dialog instance and run by openSetup when listener access is missing.
     */
    private val onDenied = DeferredActionRunnable(this, 0)
}
