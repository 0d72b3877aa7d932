/*
 * Shows a search settings row with a click action and a switch, and keeps both in sync with a view
 * model. Three coroutines tied to the view lifecycle run only while the view is STARTED. One
 * copies view state into the row, one turns engine events into a dialog, and one clears the
 * opening highlight when the parent's highlight stream emits null. The binding is held only
 * between onViewCreated and onDestroyView.
 */
package defaults

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.LinearSettingBinding
import app.compat.ChatUtils
import com.daldatia.ui.main.settings.SettingsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import searchengine.SearchEngineDialogFragment

class SearchSettingsFragment : Fragment(R.layout.fragment_linear_setting) {

    private var binding: LinearSettingBinding? = null

    private var highlightedSettingId: Int? = null

    private val searchViewModel: SearchSettingsViewModel by viewModels()

    /**
     * Scoped to the parent fragment so both share highlight state; requireParentFragment throws if
     * this fragment is not nested.
     */
    private val settingsViewModel: SettingsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null only when there are no arguments; if arguments exist but lack the key, getInt
        // yields 0.
        highlightedSettingId = arguments?.getInt("highlightedSettingId")
    }

    override fun onDestroyView() {
        // Drops the view reference once the view is gone; the collectors below stop with the view
        // lifecycle.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = LinearSettingBinding.bind(view)
        binding = b

        b.item.setAction(SearchSettingsClickRunnable(this, b))
        b.switchView.setAction(SearchSettingsToggleRunnable(this, b))

        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished update when a newer state arrives, so only
                // the latest engine and switch value are shown.
                searchViewModel.viewState.collectLatest {
                    b.item.setDescription(it.selectedSearchEngine)
                    binding!!.switchView.setSwitchStateNoAnimation(it.searchHiddenApps)
                }
            }
        }

        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.engineEventFlow.collectLatest { value ->
                    when (value) {
                        is SearchSettingsEvent.ShowSearchEngineDialog -> {
                            val dialog = SearchEngineDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putString(
                                        "selected_search_engine",
                                        value.selectedEngine.name
                                    )
                                }
                            }
                            // Uses the child manager so the dialog belongs to this fragment, and
                            // passes the selected engine's name as the argument.
                            dialog.show(childFragmentManager, null)
                        }
                    }
                }
            }
        }

        // Highlights the requested child at once (true); the collector below reverses it (false)
        // when highlights becomes null.
        ChatUtils.highlightChildView(this, b.root, highlightedSettingId, true)
        val highlightOwner = viewLifecycleOwner
        highlightOwner.lifecycleScope.launch {
            highlightOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                settingsViewModel.highlights.collectLatest {
                    if (it == null) {
                        ChatUtils.highlightChildView(this@SearchSettingsFragment, binding!!.root, highlightedSettingId, false)
                    }
                }
            }
        }
    }

    companion object {
    }

}
