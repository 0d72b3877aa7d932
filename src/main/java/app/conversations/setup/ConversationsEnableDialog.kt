/*
 * Shows the conversations setup dialog and reacts to navigation events from a view model it shares
 * with its parent fragment. While the view is started, it collects those events. Primary dismisses
 * the dialog, and Secondary opens the notification listener settings for a fixed service
 * component. When the view is torn down, it writes a dialog state value back into the shared UI
 * state.
 */
package app.conversations.setup

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bindings.TextPairLayoutBinding
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import flow.combine.PermissionAware
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import premium.ads.preloadAds

internal class ConversationsEnableDialog : SetupFragmentBase() {

    /**
     * Scoped to the parent fragment, so this dialog and its parent read and write the same view
     * model instance.
     */
    private val viewModel: ConversationsOnboardingViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return TextPairLayoutBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_persistent_notification_help,
                container,
                false
            )
        ).root
    }

    override fun onDestroyView() {
        // Copies the state with only dialogUiState replaced, and this also runs when the view is
        // rebuilt on a configuration change.
        viewModel.uiState.update { it.copy(dialogUiState = 3) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TextPairLayoutBinding.bind(view)
        val sharedViewModel = viewModel
        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so events are not handled here while stopped.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.navigations.collect { navigation ->
                    when (navigation) {
                        SetupChoice.Primary -> dismiss()
                        SetupChoice.Secondary -> {
                            val activity = requireActivity()
                            // The flattened package and class string is passed to the helper that
                            // builds the settings intent.
                            val component = ComponentName(
                                activity.applicationContext,
                                "com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener",
                            ).flattenToString()

                            try {
                                val intent = PermissionAware.notificationListenerSettingsIntent(component).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                preloadAds()
                                // If no activity handles this intent, startActivity throws and the
                                // catch block retries with the general settings action, calling
                                // preloadAds before each attempt.
                                activity.startActivity(intent)
                            } catch (_: ActivityNotFoundException) {
                                // Fall back to the generic notification listener settings screen
                                val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                preloadAds()
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        // Both listeners receive this fragment and are set after the collector has been launched.
        binding.subtitleView.setOnClickListener(OnboardingDismissClickListener(this))
        binding.titleView.setOnClickListener(OnboardingStartClickListener(this))
    }
}
