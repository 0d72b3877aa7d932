/*
 * Fragment that assigns three prebuilt actions to binding views and mirrors three view-model flows
 * into their text. Each flow is collected on the view lifecycle, so updates reach the views only
 * while the view is at least STARTED.
 */
package settings.observers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SettingsRunnable
import app.ui.ActionRunnable
import app.ui.deferred.MultiActionRunnable
import com.evbetro.root2.databinding.FragmentSettingsRootBinding
import com.evbetro.root2.settings.Root2SettingsViewModel
import viewbinding.viewBindingOf
import kotlinx.coroutines.launch

class ChooserFragment : HiltFragment() {
    private val binding by viewBindingOf(FragmentSettingsRootBinding::bind)
    private val viewModel: Root2SettingsViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so the same action objects are reattached
     * each time the view is recreated.
     */
    private val onPrimaryClick = SettingsRunnable(this, 6)
    private val onSecondaryClick = ActionRunnable(this, 6)
    private val onTertiaryClick = MultiActionRunnable(this, 2)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            firstSwitch.action = onPrimaryClick
            settingItem.action = onSecondaryClick
            secondSwitch.action = onTertiaryClick
            val loginFlow = viewModel.localizedLogin
            val loginOwner = viewLifecycleOwner
            // Each flow needs its own launch because collect suspends while the flow stays active,
            // so a flow chained after it in one coroutine would never be collected.
            // repeatOnLifecycle cancels collection when the view falls below STARTED and restarts
            // it on return.
            loginOwner.lifecycleScope.launch {
                loginOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { loginFlow.collect { firstSwitch.text = it } }
            }
            val emailFlow = viewModel.emailAddress
            val emailOwner = viewLifecycleOwner
            emailOwner.lifecycleScope.launch {
                // The email fills the item's description rather than its text.
                emailOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { emailFlow.collect { settingItem.description = it } }
            }
            val logoutFlow = viewModel.logout
            val logoutOwner = viewLifecycleOwner
            logoutOwner.lifecycleScope.launch {
                logoutOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { logoutFlow.collect { secondSwitch.text = it } }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("highlightedSettingId")
    }

    companion object ChooserFactory
}
