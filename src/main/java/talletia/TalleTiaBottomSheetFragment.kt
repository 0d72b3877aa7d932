/*
 * Shows a bottom-sheet dialog built from the setting-switch layout and keeps it in step with three
 * view models. The item's description follows the settings summary, the switch follows the enabled
 * flag in TalleTia state, and an OpenSetUsage event opens a second sheet. Each flow is collected
 * only while the view is at least STARTED, and collection restarts each time the view returns to
 * that state.
 */
package talletia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.talletia.ui.settings.DigitalWellbeingSettingsViewModel
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaBottomSheetFragment
import com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitDialogActivity
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.SettingSwitchBinding
import app.ui.tasks.ActionRunnable
import app.onboarding5.ViewActionRunnable
import app.notifications.sms.MultiTaskRunnable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TalleTiaBottomSheetFragment : BaseSheetFragment() {

    private val talleTiaViewModel: TalleTiaViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this sheet shares the instance the parent owns.
     * requireParentFragment throws if the sheet is not hosted inside a fragment.
     */
    private val settingsViewModel: DigitalWellbeingSettingsViewModel by viewModels({ requireParentFragment() })
    private val limitViewModel: LimitViewModel by viewModels({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only inside LimitDialogActivity does the sheet use the full-screen style. setStyle must
        // run here, before the dialog is created.
        if(requireActivity() is LimitDialogActivity)
            setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SettingSwitchBinding.bind(layoutInflater.inflate(R.layout.setting_switch, container, false)).rootLayout

    override fun onDestroyView() {
        // Runs on the limit view model's scope rather than the view's, so the clearing work can
        // continue after this view is torn down.
        limitViewModel.viewModelScope.launch { clearUsageGoalDestroyed(limitViewModel) }
        super.onDestroyView()
    }

    /**
     * Expands the sheet on every resume, which also undoes the collapse done when the set-usage
     * sheet opened. The cast requires the dialog to be a BottomSheetDialog.
     */
    override fun onResume() {
        super.onResume()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds to the view that onCreateView returned instead of keeping a binding field, so no
        // binding outlives the view.
        val binding = SettingSwitchBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of an older summary once a newer one arrives.
                settingsViewModel.summary.collectLatest { binding.settingItem.description = it }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                talleTiaViewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        TalleTiaEvent.OpenSetUsage -> {
                            // Shown on the parent's fragment manager, so the new sheet is a
                            // sibling of this sheet, not its child.
                            SetTalleTiaBottomSheetFragment().show(parentFragmentManager, "javaClass")
                            // Collapse this sheet while the set-usage sheet is shown
                            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                talleTiaViewModel.state.collectLatest {
                    binding.settingSwitch.switchState = it.enabled
                }
            }
        }

        // The item gets separate runnables for its enabled and disabled states, and each one holds
        // this fragment.
        binding.settingItem.action = ActionRunnable(this, 5)
        binding.settingItem.disabledAction = ViewActionRunnable(this, 5)
        // The switch's runnable also receives the binding, so it can reach the sheet's views.
        binding.settingSwitch.action = MultiTaskRunnable(3, this, binding)
    }
}
