/*
 * A fragment that shows one usage-limits setting item, enabled only while usage access and overlay
 * permission are both granted. The description from the view model is cached in a field and
 * re-applied on every refresh, both when the flow emits and on each resume. A second flow of load
 * states opens a dialog while loading and a permission fragment once ready. Tapping the enabled
 * item asks the view model to widen permissions, while tapping the disabled item shows a snackbar
 * and opens settings.
 */
package app.ui.hilt

import android.app.Application
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.SettingItemBinding
import app.usagepermission.ui.UsagePermissionFragment
import com.evbetro.kotlintiles.talletia.ui.settings.DigitalWellbeingSettingsViewModel
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaViewModel
import dagger.hilt.android.AndroidEntryPoint
import highlight.highlightChildView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permissions.isGranted
import ui.state.LoadState
import talletia.SetTalleTiaDialogFragment

@AndroidEntryPoint
class DigitalWellbeingSettingsFragment : BaseHiltFragment() {

    private val viewModel by viewModels<DigitalWellbeingSettingsViewModel>()

    private var highlightedSettingId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null only when there are no arguments, because getInt returns 0 when the bundle
        // lacks the key.
        highlightedSettingId = arguments?.getInt("highlightedSettingId")

        ViewModelProvider(this).get(SetTalleTiaViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        updateSettingState(binding)
    }

    /**
     * onResume always follows onViewCreated in the fragment lifecycle, so the binding is assigned
     * before updateSettingState reads it.
     */
    private lateinit var binding: SettingItemBinding

    /**
     * Stays empty until the first emission and is shown only while both permissions are granted.
     */
    private var description = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SettingItemBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so updates never touch a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.description.collectLatest {
                    description = it
                    updateSettingState(binding)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only Loading and Ready trigger UI, and any other state is ignored.
                viewModel.events.collectLatest { loadState ->
                    if (loadState == LoadState.Loading) {
                        SetTalleTiaDialogFragment()
                            .show(childFragmentManager, "javaClass")
                    } else if (loadState == LoadState.Ready) {
                        UsagePermissionFragment().also {
                            // Passes a flag telling the permission fragment to continue to usage
                            // goals once it is set.
                            it.arguments = bundleOf(
                                "open-usage-goals-after-set" to true
                            )
                        }
                            .show(childFragmentManager, "javaClass")
                    }
                }
            }
        }

        highlightChildView(binding.root, highlightedSettingId, true)

        binding.settingItem.setAction(
            SetUsageAction()
        )
        binding.settingItem.setDisabledAction(
            Runnable {
                showSystemUi()
                val message = resources.getString(R.string.go_to_premo_settings_for_permission)
                showSnackbarFromView(message)
                viewModel.openSettings()
            }
        )
    }

    private inner class SetUsageAction : Runnable {
        override fun run() {
            viewModel.widenPermissions()
        }
    }

    /**
     * Checks both permissions afresh on every call, so a grant made in system settings shows up on
     * the next resume. The item is enabled only when both checks pass.
     */
    private fun updateSettingState(binding: SettingItemBinding) {
        val app = viewModel.getApplication<Application>()
        val usageAccessGranted = isGranted("USAGE_ACCESS", app, false)
        val overlaysGranted = Settings.canDrawOverlays(app)
        if (usageAccessGranted && overlaysGranted) {
            binding.settingItem.description = description
            binding.settingItem.isDisabled = false
        } else {
            val message = resources.getString(R.string.set_usage_limits_description_disabled)
            binding.settingItem.description = message
            binding.settingItem.isDisabled = true
        }
    }

    companion object {
        /**
         * Same key that onCreate reads from the arguments.
         */
        const val HIGHLIGHTED_SETTING_ID = "highlightedSettingId"
    }
}
