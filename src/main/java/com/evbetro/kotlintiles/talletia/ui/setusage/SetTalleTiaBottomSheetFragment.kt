/*
 * Shows a bottom sheet of apps with a search bar, an alphabetical-order switch and a show-all-apps
 * action, and each app row can be passed to the view model's setTalleTia. The view model is scoped
 * to the parent fragment, so its state outlives this sheet's view. Once the view exists, four
 * coroutines collect the app list, UI events, the empty flag and the icon pack flow while the view
 * is at least STARTED. Search callbacks write into searchQuery, and onDestroyView resets the
 * shared state before the view goes.
 */
package com.evbetro.kotlintiles.talletia.ui.setusage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evbetro.kotlintiles.databinding.BottomSheetFragmentSetTalleTiaBinding
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitDialogActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import scrolling.smoothScrollToPosition
import search.SearchListener
import app.usage2.AppLimitAdapter
import usagelimits.BaseBottomSheetFragment
import app.usage2.FetchAllAppsCollector
import app.usage2.HandleEmptyViewCollector
import app.usage2.InsetsListener

class SetTalleTiaBottomSheetFragment : BaseBottomSheetFragment(), SearchListener {
    /**
     * requireParentFragment() throws unless this sheet is shown as a child of a fragment, and the
     * view model instance belongs to that parent rather than to this sheet.
     */
    private val viewModel: SetTalleTiaViewModel by viewModels({ requireParentFragment() })
    private val binding by viewBinding(BottomSheetFragmentSetTalleTiaBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A different dialog style is applied only when the host is LimitDialogActivity. It must
        // be set here in onCreate, before the dialog is built.
        if (requireActivity() is LimitDialogActivity)
            setStyle(
                STYLE_NORMAL, 2131951946
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return BottomSheetFragmentSetTalleTiaBinding.inflate(layoutInflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.searchBar.setSearchListener(this)
        // Each row's action hands its item to viewModel.setTalleTia, and doBind submits lists to
        // this same adapter instance.
        val adapter = AppLimitAdapter { viewModel.setTalleTia(it) }
        binding.recyclerViewLimitedApps.adapter = adapter
        val inserts = InsetsListener(binding, this)
        // If the dialog, its window or its decor view is null, no insets listener is attached.
        dialog?.window?.decorView?.rootView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it, inserts
            )
        }
        doBind(adapter)
        binding.showAllApps.setAction {
            usageLimitResetItem()
        }

        // The switch starts off every time the view is created. Each tap flips it, then replaces
        // appsState with an empty Loaded list that carries the new switch state, which drops the
        // current list.
        binding.switchAlphabeticalOrder.setSwitchState(false)
        binding.switchAlphabeticalOrder.setAction {
            binding.switchAlphabeticalOrder.toggleSwitchState()
            viewModel.appsState.update {
                LabelComposable.Loaded(emptyList(), binding.switchAlphabeticalOrder.getState())
            }
        }
    }

    /**
     * Each collector restarts whenever the view returns to STARTED. collectLatest cancels work on
     * a value as soon as a newer value arrives.
     */
    private fun doBind(adapter: AppLimitAdapter) = with(viewLifecycleOwner.lifecycleScope) {
        launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appsFlow.collectLatest { state ->
                    val list = state.appList()
                    // The progress bar follows list emptiness alone, so a Loaded state with no
                    // apps still shows it.
                    binding.appsLoadPb.isVisible = list.isEmpty()
                    // Loading hides the sort switch and the search bar and offers show-all-apps.
                    // Loaded and Empty reverse this, but they only show the search bar when there
                    // is at least one app, and otherwise leave it as it was.
                    when (state) {
                        is LabelComposable.Loading -> {
                            setAlphabeticalOrderVisible(false)
                            setShowAllAppsVisible(true)
                            setSearchBarVisible(false)
                        }

                        is LabelComposable.Loaded, is LabelComposable.Empty -> {
                            setAlphabeticalOrderVisible(true)
                            setShowAllAppsVisible(false)
                            if (list.isNotEmpty())
                                setSearchBarVisible(true)
                        }
                    }
                    // This code only ever hides the empty state view. Showing it is handled by the
                    // emptyFlow collector.
                    if (list.isNotEmpty()) {
                        binding.emptyStateView.visibility = View.GONE
                    }
                    adapter.submitList(list)
                }
            }
        }
        launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collectLatest { event ->
                    when (event) {
                        is ContainerOwner.ClearSearch -> {
                            binding.searchBar.clearSearch()
                        }

                        is ContainerOwner.ShowUsageGoal -> {
                            val dialog = UsageGoalBottomsheet.newInstance(event.app)
                            dialog.show(childFragmentManager, "UsageGoalBottomsheet")
                        }

                        ContainerOwner.ScrollToTop -> {
                            // Without a layout manager the scroll to position 0 is skipped.
                            binding.recyclerViewLimitedApps.layoutManager?.let {
                                smoothScrollToPosition(it, binding.recyclerViewLimitedApps.context, 25f, 0)
                            }
                        }
                    }
                }
            }
        }
        launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.emptyFlow.collectLatest {
                    // The fragment's lifecycleScope is used here rather than the view's, so a
                    // later value reaching collectLatest does not cancel HandleEmptyViewCollector.
                    if (it) this@SetTalleTiaBottomSheetFragment.lifecycleScope.launch {
                        HandleEmptyViewCollector(binding)
                    }
                    else binding.emptyStateView.isVisible = false
                }
            }
        }
        launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.iconPackFlow.collectLatest {
                    // The fetch runs on the IO dispatcher in the view model's scope, so it keeps
                    // running after this view is destroyed.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { FetchAllAppsCollector(viewModel) }
                }
            }
        }
    }

    private fun setAlphabeticalOrderVisible(isVisible: Boolean) {
        binding.switchAlphabeticalOrder.isVisible = isVisible
        binding.linearLayoutAlphabeticalSeparator.isVisible = isVisible
    }

    private fun setShowAllAppsVisible(isVisible: Boolean) {
        binding.showAllApps.isVisible = isVisible
        binding.linearLayoutShowAllSeparator.isVisible = isVisible
    }

    /**
     * The list's bottom padding comes from one of two dimension resources, chosen by whether the
     * search bar is shown.
     */
    private fun setSearchBarVisible(isVisible: Boolean) {
        binding.searchBar.isVisible = isVisible
        val rv = binding.recyclerViewLimitedApps
        if (isVisible) {
            val pad = resources.getDimensionPixelSize(2131165317)
            rv.updatePadding(bottom = pad)
        } else {
            val pad = resources.getDimensionPixelSize(2131165320)
            rv.updatePadding(bottom = pad)
        }

    }

    override fun onSearchQueryChanged(rawQuery: String) {
        viewModel.searchQuery.value = rawQuery
        // Only an empty typed query calls resetSearch. onSearchCleared just stores an empty
        // string.
        if (rawQuery.isEmpty()) viewModel.resetSearch()
    }

    override fun onSearchCleared() {
        viewModel.searchQuery.value = ""
    }

    override fun onConfirmClicked() {
        // The bar is not cleared directly here. The ClearSearch branch of the uiEvents collector
        // clears it.
        viewModel.actionFlow.tryEmit(ContainerOwner.ClearSearch)
    }

    override fun onDestroyView() {
        // If any apps are limited, appsState returns to Loading with those apps, so a new view
        // starts from them. The query is set to null, and only when it holds text.
        if (viewModel.limitedApps.isNotEmpty()) {
            viewModel.appsState.update { LabelComposable.Loading(viewModel.limitedApps) }
        }
        if (!viewModel.searchQuery.value.isNullOrEmpty()) viewModel.searchQuery.value = null
        super.onDestroyView()
    }

    companion object {
    }
}
