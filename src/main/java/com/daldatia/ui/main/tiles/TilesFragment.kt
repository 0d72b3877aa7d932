/*
 * Hosts a tile list in a child container and an app drawer inside a bottom sheet, and wires both
 * to activity-scoped view model state. All wiring happens in onViewCreated: it places a
 * MainListFragment, then observes LiveData and collects flows while the view lifecycle is at least
 * STARTED, covering theme, insets, pinned widgets, lock state, back blocking, app changes, drawer
 * events, actions and tiles. The sheet's behavior, read from the CoordinatorLayout params, is the
 * one handle through which every source expands the drawer (state 3) or collapses it (state 4).
 * Back handling stacks two callbacks: one collapses an expanded drawer, and the other swallows
 * presses while blocking is on.
 */
package com.daldatia.ui.main.tiles

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evbetro.common.RatioApp
import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import com.evbetro.kotlintiles.ui.mainlist.adddrawer.AddDrawerBottomSheet
import com.daldatia.MainActivity
import com.daldatia.R
import com.daldatia.databinding.FragmentTilesBinding
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.ui.main.MainActivityViewModel
import com.daldatia.ui.main.appdrawer.RatioBottomSheetBehavior
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import events.AppEvents
import host.InsetsNeeded
import host.LockScreenHost
import app.insets2.InsetsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import livedata.debounce
import app.lockscreen.ScreenStateSource
import settings.SettingsPage
import tiles.BaseTilesFragment
import app.tiles2.TilesViewModel

class TilesFragment : BaseTilesFragment(0), InsetsNeeded {

    private val binding: FragmentTilesBinding by viewBinding(FragmentTilesBinding::bind)
    private val tilesViewModel: TilesViewModel by viewModels()
    /**
     * Scoped to the activity through ownerProducer, so this instance is shared with anything else
     * in the same activity; handleAction dismisses it after every action.
     */
    private val pinnedWidgetViewModel: PinnedWidgetViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Stays null until onViewCreated reads it from the layout params, so every use goes through ?.
     * and does nothing before then.
     */
    private var bottomSheetBehavior: RatioBottomSheetBehavior<FrameLayout>? = null
    /**
     * Must be assigned before onViewCreated runs, or getStateFlow throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lockScreenManager: ScreenStateSource

    override fun getInsets(): InsetsViewModel = mainActivityViewModel.insets

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This instance is captured by several observers below, so they act on the list committed
        // here, not on one found later by id.
        val mainListFragment = MainListFragment()
        childFragmentManager.commit {
            replace(R.id.fcv_tiles, mainListFragment)
        }
        mainActivityViewModel.themeSettings.useSystemDefaultTheme
            .observe(viewLifecycleOwner) {
                tilesViewModel.onUseSystemDefaultThemeChanged(it)
            }
        mainActivityViewModel.theme
            .observe(viewLifecycleOwner) { theme ->
                tilesViewModel.onThemeChanged(theme)
            }
        // The top inset passes through debounce on the view's lifecycle scope before it becomes
        // the list's top padding.
        mainActivityViewModel.insets.topInset
            .debounce(viewLifecycleOwner.lifecycleScope)
            .observe(viewLifecycleOwner) { value -> mainListFragment.setTopPadding(value) }
        val pinnedFlow = pinnedWidgetViewModel.pinnedFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pinnedFlow.collectLatest { pinned ->
                    lifecycleScope.launch {
                        delay(300)
                        mainListFragment.setPinned(pinned)
                    }
                }
            }
        }
        val lockedFlow = lockScreenManager.getStateFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lockedFlow.collectLatest { locked ->
                    // 3 = expanded
                    if (locked && bottomSheetBehavior?.state == 3) {
                        // This runs in the view model's scope, so a later lock value or leaving
                        // STARTED does not cancel the close.
                        tilesViewModel.viewModelScope.launch { tilesViewModel.closeAppDrawer() }
                    }
                    if (!locked) {
                        (requireActivity() as? LockScreenHost)?.getLockScreen()?.hide()
                    }
                }
            }
        }
        val layoutParams = binding.bottomSheet.layoutParams
        // Both require checks throw IllegalArgumentException with their message if the layout does
        // not give the sheet this parent and behavior.
        require(layoutParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
        val layoutBehavior = layoutParams.behavior
        require(layoutBehavior is RatioBottomSheetBehavior<*>) { "The view is not associated with BottomSheetBehavior" }
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = layoutBehavior as RatioBottomSheetBehavior<FrameLayout>
        val appDrawerFragment =
            childFragmentManager.findFragmentById(R.id.app_drawer_fragment) as BottomSheetAppDrawerFragment
        // Starts disabled; onStateChanged enables it only while the sheet is expanded (state 3),
        // so back collapses the drawer instead of leaving.
        val collapseAppDrawerCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // 4 = collapsed
                bottomSheetBehavior?.setState(4)
            }
        }
        // Swallows back presses while enabled.
        val blockBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = Unit
        }
        val backBlockedFlow = AppEvents.backNavigationBlocked
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Enabled exactly while AppEvents reports back navigation as blocked.
                backBlockedFlow.collectLatest { blockBackCallback.isEnabled = it }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, collapseAppDrawerCallback)
        // The dispatcher asks the most recently added enabled callback first, so while blocking is
        // on, this one consumes back before the collapse callback sees it. Both are removed when
        // the view lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, blockBackCallback)
        bottomSheetBehavior?.let { sheetBehavior ->
            val callback = object : RatioBottomSheetBehavior.BottomSheetCallback() {

                // Each sheet state change updates the back callback, reports the state to the
                // activity view model and passes it on to the list.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    collapseAppDrawerCallback.isEnabled = newState == 3
                    mainActivityViewModel.setAppDrawerState(newState)
                    mainListFragment.onAppDrawerStateChanged(newState)
                }
            }
            val callbacks = sheetBehavior.bottomSheetCallbacks
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }
        val appSource = (requireActivity().applicationContext as RatioApp).appComponent().appSource
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission from the app source collapses the drawer, whatever its value.
                appSource.collectLatest { bottomSheetBehavior?.setState(4) }
            }
        }
        mainActivityViewModel.appDrawerEvents.open.observe(viewLifecycleOwner) {
            bottomSheetBehavior?.setState(3)
        }
        mainActivityViewModel.appDrawerEvents.close.observe(viewLifecycleOwner) {
            bottomSheetBehavior?.setState(4)
        }
        // Search and filter events are forwarded to the drawer fragment unchanged.
        mainActivityViewModel.appDrawerEvents.searchQuery.observe(viewLifecycleOwner) {
            appDrawerFragment.setSearchQuery(it)
        }
        mainActivityViewModel.appDrawerEvents.filter.observe(viewLifecycleOwner) {
            appDrawerFragment.setFilter(it)
        }
        mainActivityViewModel.insets.bottomInset.observe(viewLifecycleOwner) {
            appDrawerFragment.setBottomInset(it)
        }
        mainActivityViewModel.insets.imeVisible.observe(viewLifecycleOwner) {
            // Showing the keyboard expands the drawer; hiding it leaves the sheet state as it is.
            if (it) {
                bottomSheetBehavior?.setState(3)
            }
        }
        val appDrawerEnabledFlow = tilesViewModel.appDrawerEnabled
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The whole sheet is hidden while the app drawer is disabled.
                appDrawerEnabledFlow.collectLatest { binding.bottomSheet.isVisible = it }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The drawer fragment can ask to collapse or expand its own sheet through these
                // two flows.
                appDrawerFragment.closeRequests.collectLatest { bottomSheetBehavior?.setState(4) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appDrawerFragment.expandRequests.collectLatest { bottomSheetBehavior?.setState(3) }
            }
        }
        val actions = tilesViewModel.actions
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actions.collectLatest { handleAction(it) }
            }
        }
        mainActivityViewModel.settingsOpen.observe(viewLifecycleOwner) {
            // Only a false value, meaning settings closed, triggers a realignment of the list.
            if (!it) {
                mainListFragment.updateAlignment()
            }
        }
        val tiles = mainActivityViewModel.tiles
        val viewModel = tilesViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Tiles from the activity view model are passed straight into this fragment's view
                // model.
                tiles.collectLatest { items -> viewModel.setItems(items) }
            }
        }
    }

    /**
     * Turns one view model action into UI work, then always logs it and dismisses the pinned
     * widget, whichever branch ran.
     */
    private fun handleAction(action: TilesAction) {
        when (action) {
            TilesAction.ShowAddDrawer -> {
                // The list is looked up by container id here, so if it is not attached yet the add
                // drawer is not shown. Its parentFragmentManager is this fragment's
                // childFragmentManager.
                val mainListFragment = childFragmentManager.findFragmentById(R.id.fcv_tiles) as? MainListFragment
                if (mainListFragment != null) {
                    AddDrawerBottomSheet().show(mainListFragment.parentFragmentManager, "AddDrawerBottomSheet")
                }
            }
            TilesAction.OpenSettings -> {
                // Hard cast: this throws ClassCastException if the fragment is hosted by any
                // activity other than MainActivity.
                val activity = requireActivity() as MainActivity
                activity.openSettings(SettingsPage.TILES, null)
            }
            TilesAction.GoHome -> {
                // GoHome both collapses the drawer and scrolls the list to the top, if the list is
                // attached.
                bottomSheetBehavior?.setState(4)
                val mainListFragment = childFragmentManager.findFragmentById(R.id.fcv_tiles) as? MainListFragment
                mainListFragment?.viewModel?.scrollToTop()
            }
        }
        Log.d("TilesFragment", "handleAction() called $action")
        pinnedWidgetViewModel.dismiss()
    }

    override fun handleBackPress(intent: Intent?): Boolean {
        // The drawer collapses only when all three hold. For example, an ACTION_MAIN intent while
        // the drawer is expanded and the view has window focus collapses it, but the same intent
        // with the drawer collapsed does nothing.
        if (intent?.action == Intent.ACTION_MAIN && bottomSheetBehavior?.state == 3 && view?.hasWindowFocus() == true) {
            bottomSheetBehavior?.setState(4)
        }
        // Always returns false, even after collapsing the drawer.
        return false
    }

    companion object
}
