/*
 * Shows a two-text dialog that shares its onboarding view model with the parent fragment. A title
 * click starts the disable action, and a subtitle click goes to a sheet listener. While the view
 * is started, the dialog collects the view model's setup results. Success closes the dialog.
 * Failure opens the settings page of this app's notification listener, or the general listener
 * list if that page cannot be opened. When the view is destroyed, the shared UI state gets dialog
 * state 3.
 */
package app.conversations.setup

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bindings.TextPairBinding
import app.callbacks.SheetClickListener
import app.notifications.notificationListenerIntent
import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import premium.ads.preloadAds

/**
 * Dialog of the conversations setup; shares [ConversationsOnboardingViewModel]
 * with its parent fragment.
 */
class ConversationsDisableDialog : TileFragmentBase() {
    /** View model scoped to the parent fragment. */
    internal val onboardingViewModel: Lazy<ConversationsOnboardingViewModel> =
        viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding here only serves to type the root as ThemeableLinearLayout, and
        // onViewCreated binds the same view again to reach the two text views.
        val root = TextPairBinding.bind(layoutInflater.inflate(2131558507, container, false)).root as ThemeableLinearLayout
        return root
    }

    /** Resets the dialog state in the shared view model before the view goes away. */
    override fun onDestroyView() {
        // The state flow's atomic update writes dialog state 3 before super runs, so every way the
        // view is torn down, including a dismiss on Success, leaves the parent fragment seeing the
        // reset state.
        onboardingViewModel.value.uiState.update {
            it.copy(dialogState = 3)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = TextPairBinding.bind(view)

        val viewModel = onboardingViewModel.value
        val ownerScope = viewLifecycleOwner
        ownerScope.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again when it restarts, so no
            // result is handled while the dialog is in the background.
            ownerScope.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
            ) {
                // collectLatest drops the handling of an earlier result if a new one arrives
                // before it finishes.
                viewModel.toasts.collectLatest { setupResult: SetupResult ->
                    when (setupResult) {
                        SetupResult.Success -> this@ConversationsDisableDialog.dismiss()
                        SetupResult.Failure -> {
                            // Open the listener's own settings page, or the general list if that is missing.
                            val host = requireActivity()
                            // The component pairs this app's package with the listener class, and
                            // flattenToString gives it in "package/class" form.
                            val flatComponent = ComponentName(
                                host.applicationContext,
                                NOTIFICATION_LISTENER_SERVICE,
                            ).flattenToString()
                            // If no activity handles the listener-specific intent, the
                            // ActivityNotFoundException switches to the general notification
                            // listener settings.
                            try {
                                val primary = notificationListenerIntent(flatComponent).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                preloadAds()
                                host.startActivity(primary)
                            } catch (e: ActivityNotFoundException) {
                                val fallback = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                preloadAds()
                                host.startActivity(fallback)
                            }
                        }
                    }
                }
            }
        }

        // The title starts the disable action in the view model's own scope, so it outlives this
        // dialog's view.
        val titleClickListener = OnboardingClickListener(this)

        (viewBinding.titleView as ThemeableTextView).setOnClickListener(titleClickListener)
        val subtitleClickListener = SheetClickListener(this, 1)
        (viewBinding.subtitleView as ThemeableTextView).setOnClickListener(subtitleClickListener)
    }
}

private const val NOTIFICATION_LISTENER_SERVICE = "com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener"
