/*
 * Shows a sheet listing search engines, with its state held in SearchEngineViewModel. Taps on an
 * engine, the toggle text or the inner layout only write to the view model's engineState. The list
 * and toggle text are redrawn from engineStateFlow, which is collected while the view is at least
 * STARTED. A separate event flow lets the view model close the sheet, and stopping expands the
 * host activity's color scheme.
 */
package app.search3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dragdrop.HasColorScheme
import app.logging.Logger
import app.search3.databinding.FragmentSearchEngineDialogBinding
import app.sheets.BaseSheetFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchEngineDialog : BaseSheetFragment() {
    private val viewModel: SearchEngineViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentSearchEngineDialogBinding
            .bind(layoutInflater.inflate(R.layout.fragment_search_engine_dialog, container, false))
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the view from onCreateView again to reach its children; no field keeps the
        // binding.
        val binding = FragmentSearchEngineDialogBinding.bind(view)
        // Selecting an engine swaps in the list from updateEngines, and copy keeps the current
        // expanded flag, so the list stays open or collapsed as it was.
        val adapter = SearchEngineAdapter { searchEngine ->
            Logger.debug("onSearchEngineSelected $searchEngine")
            viewModel.engineState.value = viewModel.engineState.value.copy(
                engines = SearchEngineViewModel.updateEngines(selectedEngine = searchEngine)
            )
        }

        binding.recyclerView.adapter = adapter
        // Flips between the full list and the first five; for example, expanded false becomes true
        // and the text changes to show less.
        binding.emptyText.setOnClickListener {
            viewModel.engineState.update { it.copy(expanded = !it.expanded) }
        }
        // Tapping the inner layout always collapses the list rather than toggling it.
        binding.innerLayout.setOnClickListener { viewModel.engineState.update { it.copy(expanded = false) } }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineStateFlow.collectLatest { engineState ->
                    binding.emptyText.setText(
                        if (engineState.expanded) R.string.search_engines_show_less
                        else R.string.search_engines_show_more
                    )

                    // Collapsed state shows only the first five engines
                    adapter.submitList(
                        when {
                            engineState.expanded -> engineState.engines
                            else -> engineState.engines.take(5)
                        }
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineEventFlow.collectLatest { event ->
                    when (event) {
                        // Dismiss is the only event handled here, and it closes the sheet.
                        SearchEngineEvent.Dismiss -> dismiss()
                    }
                }
            }
        }
    }

    /**
     * Expands the host's color scheme as the sheet stops; activities without HasColorScheme are
     * left alone.
     */
    override fun onStop() {
        (requireActivity() as? HasColorScheme)?.colorScheme?.expand()
        super.onStop()
    }

    companion object
}
