/*
 * Builds the tree settings panel. onCreate reads the highlighted setting id from the arguments.
 * onViewCreated binds the layout, seeds the lock flag into the view model and observes its UI
 * state, lock and data-sharing values through ObserverFunctionAdapter wrappers. It also attaches a
 * prebuilt action object to each row and switch. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package app.tasks2

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.LinearSettingsPanelBinding
import app.callbacks.MultiTaskRunnable
import app.compat.MediaHelpers
import app.news.source.ConfigEventHandler
import app.selection.SettingsActionTask
import app.settings.hiddenapps.SwitchableRunnable
import app.ui.deferred.ActionRunnable
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import com.daldatia.ui.main.settings.SettingsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TreeSettingsFragment : BaseSettingsFragment() {
    /**
     * Must be assigned before onViewCreated, which reads isLockEnabled from it;
     * BiometricAuthCallback also writes its preferences.
     */
    lateinit var treeViewSettings: TreeViewSettings
    /**
     * Non-null only while the view exists; updateHighlight dereferences it with !!, so calling it
     * after onDestroyView throws.
     */
    private var binding: LinearSettingsPanelBinding? = null
    private var highlightedSettingId: Int? = null
    /**
     * Written by SwitchStateSetter on every change of the view model's lock value.
     */
    var lockEnabled = false
    /**
     * Written by WidgetOrSwitchLambda kind 0 from the data-sharing value.
     */
    var dataSharingEnabled = false
    val treeViewModel: TreeViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the highlight flow is shared with it;
     * requireParentFragment throws if there is no parent.
     */
    private val settingsViewModel: SettingsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val actionRunnable = ActionRunnable(this, 2)
    private val settingsActionTask = SettingsActionTask(this, 3)
    private val switchableRunnable = SwitchableRunnable(this, 1)
    private val multiTaskRunnable = MultiTaskRunnable(this, 2)
    private val deferredSettingsActionRunnable = DeferredSettingsActionRunnable(this, 0)
    private val deferredActionRunnable = DeferredActionRunnable(this, 0)
    private val deferredOverscrollRunnable = DeferredOverscrollRunnable(this, 0)
    private val deferredHiddenAppsRunnable = DeferredHiddenAppsRunnable(this, 0)
    private val deferredChoiceRunnable = DeferredChoiceRunnable(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 when arguments exist but lack the key; the id is null only when there
        // are no arguments.
        highlightedSettingId = arguments?.getInt(KEY_HIGHLIGHTED_SETTING_ID)
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view be collected while the fragment instance
        // lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearSettingsPanelBinding = LinearSettingsPanelBinding.bind(view)
        binding = linearSettingsPanelBinding
        treeViewModel.uiState.observe(viewLifecycleOwner, ObserverFunctionAdapter(ConfigEventHandler(this, 3)))
        treeViewModel.initLockEnabled(treeViewSettings.isLockEnabled)
        treeViewModel.lockEnabled.observe(viewLifecycleOwner, ObserverFunctionAdapter(SwitchStateSetter(this, linearSettingsPanelBinding)))
        treeViewModel.dataSharingEnabled.observe(viewLifecycleOwner, ObserverFunctionAdapter(WidgetOrSwitchLambda(0, this, linearSettingsPanelBinding)))
        linearSettingsPanelBinding.fourthItem.setAction(deferredSettingsActionRunnable)
        linearSettingsPanelBinding.fifthItem.setAction(deferredActionRunnable)
        linearSettingsPanelBinding.privacyItem.setAction(deferredOverscrollRunnable)
        linearSettingsPanelBinding.securityItem.setAction(deferredHiddenAppsRunnable)
        linearSettingsPanelBinding.subscriptionListItem.setAction(deferredChoiceRunnable)
        linearSettingsPanelBinding.thirdItem.setAction(actionRunnable)
        linearSettingsPanelBinding.firstSwitch.setAction(settingsActionTask)
        linearSettingsPanelBinding.secondSwitch.setAction(switchableRunnable)
        // Below API 29 the second switch is disabled and a tap runs multiTaskRunnable instead;
        // from 29 on it is explicitly enabled.
        if (Build.VERSION.SDK_INT < 29) {
            linearSettingsPanelBinding.secondSwitch.setDisabled(true)
            linearSettingsPanelBinding.secondSwitch.setDisabledAction(multiTaskRunnable)
        } else {
            linearSettingsPanelBinding.secondSwitch.setDisabled(false)
        }
        // First pass uses true; later refreshes from updateHighlight use false.
        MediaHelpers.highlightChildView(this, linearSettingsPanelBinding.root, highlightedSettingId, true)
        val settingsHighlight = settingsViewModel.settingsHighlight
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED, restarts on each
            // return to it, and ends with the view's scope.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Refresh the highlight once no setting is highlighted anymore
                settingsHighlight.collectLatest { highlightedId ->
                    if (highlightedId == null) {
                        updateHighlight()
                    }
                }
            }
        }
    }

    fun updateHighlight() {
        val binding = binding!!
        MediaHelpers.highlightChildView(this, binding.root, highlightedSettingId, false)
    }

    companion object {
        private const val KEY_HIGHLIGHTED_SETTING_ID = "highlightedSettingId"
    }
}
