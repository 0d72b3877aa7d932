/*
 * Shows a bottom sheet of three permission switches and a button, and keeps them in step with the
 * usage access, overlay and notification listener permissions. Each time the fragment resumes, it
 * reads the current grants and writes them into the permissions view model's state flow. The view
 * then redraws from that flow. Switch taps go to the view model, which answers with one-off
 * events. The fragment turns each event into a settings screen, another sheet, a dismissal or a
 * saved usage goal.
 */
package app.usagepermission.ui

import android.content.ComponentName
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.compat.CompatUtils
import app.ui.binding.SettingSwitchesBinding
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalViewModel
import com.evbetro.kotlintiles.talletia.ui.usagepermission.UsagePermissionsViewModel
import flow.combine.PermissionAware
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import premium.ads.preloadAds
import talletia.TalleTiaBottomSheetFragment

class UsagePermissionFragment : BaseBottomSheetFragment() {

    private val permissionsViewModel by viewModels<UsagePermissionsViewModel>()
    /**
     * Scoped to the parent fragment, so this sheet shares the goal name and limit the parent
     * already holds; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val usageGoalViewModel by viewModels<UsageGoalViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Read lazily, so requireArguments only throws on first access if the fragment was created
     * without arguments.
     */
    private val openTalleTiaAfterSet by lazy { requireArguments().getBoolean("open-usage-goals-after-set") }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // The root is inflated and bound here, and onViewCreated binds the same view again to
        // reach the switches.
        return SettingSwitchesBinding.bind(
            layoutInflater.inflate(R.layout.setting_switches, container, false)
        ).rootLayout
    }

    /**
     * Runs on every resume, including the return from a settings screen, so grants changed there
     * reach the switches without user action.
     */
    override fun onResume() {
        super.onResume()
        val model = permissionsViewModel
        val context = model.context
        // Passes false here as a plain check; the RequestUsageAccess branch passes true.
        val hasUsageAccess = PermissionAware.hasPermission("USAGE_ACCESS", context, false)
        val canDrawOverlays = Settings.canDrawOverlays(context)
        val hasNotificationAccess = model.notificationListenerChecker.isEnabled()
        // Replaces the whole state rather than patching fields, so all three switches always
        // reflect the same snapshot.
        model.state.update { UsagePermissionsUiState(hasUsageAccess, canDrawOverlays, hasNotificationAccess) }
        // Runs in the view model's scope on the IO dispatcher, so the two-week tracking continues
        // after this fragment pauses or is destroyed.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.trackPastTwoWeeksUsage(hasUsageAccess)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SettingSwitchesBinding.bind(view)
        binding.switchOne.setAction { permissionsViewModel.onUsageAccessClicked() }
        binding.switchTwo.setAction { permissionsViewModel.onOverlayPermissionClicked() }
        binding.switchThree.setAction { permissionsViewModel.onNotificationAccessClicked() }
        // The button's click handling lives in a separate listener that receives this fragment.
        binding.button.setOnClickListener(UsagePermissionClickListener(this))

        // Observe [UsagePermissionsUiState] changes.
        val stateLifecycleOwner = viewLifecycleOwner
        stateLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; since state is a
            // MutableStateFlow, the restart gets the current value at once.
            stateLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                permissionsViewModel.state.collectLatest { uiState ->
                    binding.apply {
                        switchOne.setSwitchState(uiState.switchOneState)
                        switchTwo.setSwitchState(uiState.switchTwoState)
                        switchThree.setSwitchState(uiState.switchThreeState)
                        button.isEnabled = uiState.isButtonEnabled
                        button.updateButtonStyle()
                    }
                }
            }
        }

        // Observe [UsagePermissionsEvent] one-off's.
        val eventsLifecycleOwner = viewLifecycleOwner
        eventsLifecycleOwner.lifecycleScope.launch {
            eventsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an event's handler if a newer event arrives before it
                // finishes.
                permissionsViewModel.events.collectLatest { event ->
                    when (event) {
                        UsagePermissionsEvent.RequestUsageAccess -> {
                            // The result is discarded; the call is made with true for its effect
                            // rather than its answer.
                            PermissionAware.hasPermission("USAGE_ACCESS", requireContext(), true)
                        }
                        UsagePermissionsEvent.OpenOverlaySettings -> {
                            CompatUtils.openPermissionSettings(requireContext())
                        }
                        UsagePermissionsEvent.OpenNotificationListenerSettings -> {
                            val context = requireContext()
                            // The listener's flattened component name is handed to the settings
                            // intent as its extra.
                            val notificationsListenerExtra = ComponentName(
                                context,
                                "com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener"
                            ).flattenToString()
                            preloadAds()
                            context.startActivity(PermissionAware.notificationListenerSettingsIntent(notificationsListenerExtra))
                        }
                        UsagePermissionsEvent.OpenTalleTia -> {
                            // Shown through the parent's fragment manager, so the new sheet does
                            // not belong to this one and survives its dismissal.
                            TalleTiaBottomSheetFragment()
                                .show(parentFragmentManager, TalleTiaBottomSheetFragment::javaClass.name)
                        }
                        UsagePermissionsEvent.Dismiss -> {
                            dismiss()
                        }
                        UsagePermissionsEvent.SaveUsageGoal -> {
                            usageGoalViewModel.apply {
                                // Either missing value ends the branch quietly with nothing saved.
                                val goalName = usageGoalViewModel.goalName ?: return@apply
                                val goalLimit = usageGoalViewModel.goalLimit ?: return@apply

                                // Inside apply this is the goal view model's own scope, so the
                                // save is tied to the parent fragment's lifetime, not this
                                // sheet's.
                                viewModelScope.launch(Dispatchers.IO) {
                                    saveUsageGoal(goalName, goalLimit)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
