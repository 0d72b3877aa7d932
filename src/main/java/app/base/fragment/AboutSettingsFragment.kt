package app.base.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.binding.SettingsListBinding
import com.daldatia.BuildConfig
import com.daldatia.R
import com.daldatia.ui.main.settings.SettingsViewModel
import com.daldatia.ui.main.settings.about.AboutSettingsViewModel
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.d_2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import settings.highlightChildView

@AndroidEntryPoint
class AboutSettingsFragment : Fragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; the later `!!` reads depend on that.
     */
    private var binding: SettingsListBinding? = null
    private val aboutViewModel: AboutSettingsViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the highlight state collected below is the same instance
     * the parent and its other children see.
     */
    private val settingsViewModel: SettingsViewModel by viewModels({ requireParentFragment() })
    private var highlightedSettingId: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 when the key is missing, so this stays null only when the fragment
        // has no arguments at all.
        highlightedSettingId = arguments?.getInt("highlightedSettingId")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val isPremium = c_2.b()
        val isConsentAvailable = d_2.a_2.a().h()
        // onResume runs after onViewCreated, so the binding is already set here.
        val binding = binding!!

        // With isPremium true, the remove-ads item is hidden and the second item shows the title
        // string instead.
        binding.settingItemRemoveAds.isVisible = !isPremium
        binding.secondItem.setText(
            if (isPremium) {
                R.string.dialog_nailed_thanks_title
            } else R.string.dialog_nailed_thanks
        )
        binding.settingItemConsent.isVisible = isConsentAvailable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SettingsListBinding.bind(view)
        this@AboutSettingsFragment.binding = binding

        binding.run {
            secondItem.setAction { showThankYouDialog() }
            settingItemConsent.setAction { showThankYouDialog() }
            settingItemRemoveAds.setAction {
                thankYouSettings(requireActivity())
            }
            fourthItem.setAction {
                // Uses the fragment's lifecycleScope, so the pending navigation is cancelled if
                // the fragment is destroyed during the 300 ms wait.
                lifecycleScope.launch {
                    delay(300)
                    findNavController().navigate(R.id.action_aboutSettingsFragment_to_reviewSettingsFragment)
                }
            }
            fifthItem.setAction {  lifecycleScope.launch {
                delay(300)
                findNavController().navigate(R.id.action_aboutSettingsFragment_to_privacyPolicySettingsFragment)
            } }
            sixthItem.setAction {  lifecycleScope.launch {
                delay(300)
                findNavController().navigate(R.id.action_aboutSettingsFragment_to_licensesSettingsFragment)
            } }
            seventhItem.setAction {  lifecycleScope.launch {
                delay(300)
                findNavController().navigate(R.id.action_aboutSettingsFragment_to_termsOfServiceSettingsFragment)
            } }
            eighthItem.setAction { actionRatioSetup() }
            settingItemVersion.setAction {
                // Three cases: a matching flavor in a debug build opens the premium screen, a
                // matching flavor otherwise shows a toast, and any other flavor calls
                // mediaResources.
                if (BuildConfig.FLAVOR == getString(R.string.repo_production)) {
                    if (BuildConfig.DEBUG) {
                        lifecycleScope.launch {
                            delay(300)
                            findNavController().navigate(R.id.action_aboutSettingsFragment_to_premiumSettingsFragment)
                        }
                    } else {
                        Toast.makeText(requireContext(), R.string.app_short_name, Toast.LENGTH_SHORT).show()
                    }
                } else mediaResources(requireActivity())
            }
            settingItemVersion.setDescription("7.1.6")
        }
        // Called with true here and with false from clearHighlight, both times with the id read
        // from the arguments.
        highlightChildView(binding.root, highlightedSettingId, true)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the current
            // flow on the next start, so a reset made while stopped is still seen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Non-null ids are ignored; only a null emission reaches clearHighlight.
                settingsViewModel.highlightedSettingId.collectLatest { selectedId ->
                    // Снимаем подсветку, когда выбранный пункт сброшен
                    if (selectedId == null) {
                        clearHighlight()
                    }
                }
            }
        }
    }

    fun clearHighlight() {
        // Clears the id passed in the arguments, not the value emitted by the view model, and
        // throws if called after onDestroyView.
        highlightChildView(binding!!.root, highlightedSettingId, false)
    }

    private fun actionRatioSetup() {
        lifecycleScope.launch {
            // The 500 ms delay and the back press run only after setupRatio returns, then this
            // screen is left.
            aboutViewModel.repository.setupRatio()
            delay(500)
            requireActivity().onBackPressed()
        }
    }
}
