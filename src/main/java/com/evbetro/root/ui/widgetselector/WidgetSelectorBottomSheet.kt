/*
 * Shows a bottom sheet, opened fully expanded, that lists apps with their widgets plus
 * aspect-ratio footers. Tapping an entry opens a preview dialog. The view model is scoped to the
 * activity, so the filter text written to selectedPackage and the uiState list fed to the adapter
 * are shared beyond this sheet. A tapped app entry is stored in selectedAppWidget before the
 * preview is shown, and args hands it out. Dismissing sends Loading into refreshChannel, and a
 * Loading value seen on refreshFlow clears the search field.
 */
package com.evbetro.root.ui.widgetselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.widget.selector.WidgetInsetsListener
import app.widget.selector.WidgetSelectionLambda
import com.evbetro.root.app.widget.selector.WidgetSelectorBase
import com.evbetro.root.databinding.WidgetSelectorBottomSheetBinding
import ui.base.WidgetPreviewFragment
import widgetlist.PreviewItem
import com.evbetro.uicomponents.view.SearchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WidgetSelectorBottomSheet : WidgetSelectorBase(), WidgetPreviewFragment.WidgetPreviewScreen, SearchView.SearchListener {
    /**
     * Tied to the activity, so the same instance survives this sheet being recreated and is shared
     * with the activity's other fragments.
     */
    private val viewModel: WidgetSelectorViewModel by viewModels(ownerProducer = { requireActivity() })
    private lateinit var binding: WidgetSelectorBottomSheetBinding
    /**
     * Only app-entry taps set this, and footer taps leave any earlier value in place.
     */
    private var selectedAppWidget: PreviewItem.AppWidget? = null

    interface Host {
        val owner: ContainerOwner
    }

    override fun onDismiss() {
        // trySend never suspends, so if the channel cannot take the value it is dropped rather
        // than holding up dismissal.
        viewModel.refreshChannel.trySend(WidgetSelectorViewModel.UiState.Loading)
    }

    override fun onSearchTextChanged(text: String) {
        // Each text change overwrites the filter, and WidgetFilterContinuation treats an empty
        // string as no filter.
        viewModel.selectedPackage.value = text
    }

    override fun onClearSearch() {
        viewModel.selectedPackage.value = ""
    }

    override fun onDestroyView() {
        // Reset the search filter when the view goes away.
        viewModel.selectedPackage.value = ""
        super.onDestroyView()
    }

    override val onWidgetSelected get() = WidgetSelectionLambda(this, 0)
    /**
     * Throws IllegalArgumentException while selectedAppWidget is still null.
     */
    override val args get() = requireNotNull(selectedAppWidget)
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = WidgetSelectorBottomSheetBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Keeps the keyboard closed when the sheet appears, even though the sheet contains a
        // search field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Set up the RecyclerView to list installed apps with their available widgets, and AspectRatio options.
        val adapter = WidgetSelectorAdapter(requireContext(), viewLifecycleOwner.lifecycleScope) {
            // A new preview fragment is made for every tap, and the tag separates app-widget
            // previews from ratio previews.
            val fragment = WidgetPreviewFragment()
            when (it) {
                is WidgetSelectorAdapter.Item.AppWidget -> {
                    // Stored before show so that args is non-null by the time the preview is
                    // displayed.
                    selectedAppWidget = PreviewItem.AppWidget(
                        appName = it.appName,
                        widgets = it.widgets,
                    )
                    fragment.show(childFragmentManager, "app-widgets")
                }
                is WidgetSelectorAdapter.Item.Footer -> fragment.show(childFragmentManager, "ratio-widgets")
            }
        }

        with(viewLifecycleOwner) {
            // stackFromEnd anchors the items to the bottom of the list.
            binding.recyclerView.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }

            val refreshFlow = viewModel.refreshFlow
            lifecycleScope.launch {
                // Runs only while STARTED and restarts on each return to STARTED. collectLatest
                // cancels work on an older state when a newer one arrives.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    refreshFlow.collectLatest { state ->
                        with(binding) {
                            if (state is WidgetSelectorViewModel.UiState.Loading) {
                                searchView.resetSearch()
                            }
                        }
                    }
                }
            }

            binding.recyclerView.adapter = adapter
            binding.searchView.setSearchListener(this@WidgetSelectorBottomSheet)

            val uiState = viewModel.uiState
            lifecycleScope.launch(Dispatchers.Main) {
                // Collected while at least CREATED, unlike the refresh flow, so the list keeps
                // updating while the sheet is stopped. Each emission replaces the whole adapter
                // list.
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    uiState.collect { adapter.submitList(it) }
                }
            }
            val insetsListener = WidgetInsetsListener(this@WidgetSelectorBottomSheet)
            // Insets are taken from the dialog window's root view because the sheet lives in its
            // own window.
            dialog?.window?.decorView?.rootView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, insetsListener) }
        }
    }

}
