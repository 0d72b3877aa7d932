/*
 * Shows search results in four lists (suggestions, shortcuts, contacts and tiles) plus a
 * default-engine row, all driven by a fragment-scoped view-model. Text from the host activity's
 * input bar is trimmed and written into the view-model's query flow. View states come back and are
 * rendered into the adapters and visibility flags, while one-off actions such as toasts, app
 * launches, URIs, conversations and dialogs are handled in place. The host activity is cast to
 * several interfaces, and every cast throws if the host lacks it. inputBarManager is set in
 * onViewCreated and cleared in onDestroyView, so its many !! uses hold only while the view exists.
 */
package com.evbetro.kotlintiles.ui.search

import activitymanagers.InputBarManager
import activitymanagers.InputBarManagerProvider
import activitymanagers.InsetsManagerProvider
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import applaunch.LaunchSource
import app.applock.BiometricCompat
import app.applock.FingerprintCompat
import com.evbetro.common.search.SearchEngine
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet
import conversations.ConversationNavigator
import app.ui.binding.EmptyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import launchtargets.openTarget
import logging.ErrorLogger
import app.search2.ContactAdapter
import app.search2.SearchTilesAdapter
import app.search2.ShortcutsAdapter
import app.search2.SuggestionAdapter
import searchadapters.TileEvent
import app.search3.SearchEngineDialog
import app.search.coroutines.SearchFragmentBase
import searchscreen.SearchTileEditScreen
import searchscreen.SearchUi
import app.search.coroutines.SearchViewState
import uiutils.awaitIdle
import brarinex.BrariNexManager

/**
 * Uses a fragment-scoped view-model rather than an activity one.
 */
class SearchFragment : SearchFragmentBase(0) {

    /**
     * Assigned in onViewCreated and nulled in onDestroyView; every use below dereferences it with
     * !!, so any callback that runs outside that window throws a NullPointerException.
     */
    var inputBarManager: InputBarManager? = null

    /**
     * Must be assigned before onViewCreated runs, because both the shortcuts adapter and the tiles
     * adapter read it there; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var brariNexManager: BrariNexManager

    val viewModel: SearchViewModel by viewModels()

    override fun onDestroyView() {
        // Cleared before super so the activity-owned manager is not held after the view is gone.
        inputBarManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast when the host lacks ConversationNavigator, which the OpenConversation branch
        // casts to later. The other host casts (InputBarManagerProvider, InsetsManagerProvider,
        // SearchUi, SearchTileEditScreen) are not checked up front and only throw
        // ClassCastException where they are used.
        if (requireActivity() !is ConversationNavigator) {
            throw IllegalArgumentException("The parent activity MUST implement ConversationNavigator")
        }

        val inputBarManagerProvider = requireActivity() as InputBarManagerProvider
        val inputBarApi = inputBarManagerProvider.getInputBarApi()
        inputBarManager = inputBarApi

        val sourcesAdapter = SuggestionAdapter()

        // The shortcuts and tiles adapters both get the fragment's lifecycleScope, not the view's,
        // along with the parent fragment manager.
        val shortcutsAdapter: ShortcutsAdapter = ShortcutsAdapter(
            scope = lifecycleScope,
            brariNexManager = brariNexManager,
            supportFragmentManager = parentFragmentManager
        )
        val contactsAdapter = ContactAdapter()
        val resultsAdapter: SearchTilesAdapter = SearchTilesAdapter(
            scope = lifecycleScope,
            searchViewModel = viewModel,
            brariNexManager = brariNexManager,
            supportFragmentManager = parentFragmentManager
        )

        val binding = EmptyBinding.bind(view)

        with(binding) {
            // Consumes touches so they don't fall through to the views below
            root.setOnClickListener { }

            // Pads the scroll view by the current top and bottom insets on every change, so
            // content stays clear of the system bars.
            val activity = requireActivity()
            (activity as InsetsManagerProvider).getInsetsManager().insets
                .observe(viewLifecycleOwner) { insets ->
                    searchScrollView.updatePadding(top = insets.top, bottom = insets.bottom)
                }

            searchDefaultEngine.root.setOnClickListener {
                // Reads the query value at click time, so the engine row always acts on the latest
                // trimmed text.
                viewModel.onActionButtonClicked(viewModel.queryFlow.value)
            }

            searchSuggestionRecyclerView.adapter = sourcesAdapter
            val sourcesOwner = viewLifecycleOwner
            // Any event from this adapter dismisses the input bar. repeatOnLifecycle(STARTED)
            // stops collecting when the view stops and starts a fresh collection on each start.
            // The same pattern follows for shortcuts and contacts.
            sourcesOwner.lifecycleScope.launch {
                sourcesOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sourcesAdapter.eventFlow.collectLatest { inputBarManager!!.dismiss() }
                }
            }

            searchShortcutsRecyclerView.adapter = shortcutsAdapter
            val shortcutsOwner = viewLifecycleOwner
            shortcutsOwner.lifecycleScope.launch {
                shortcutsOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    shortcutsAdapter.eventFlow.collectLatest { inputBarManager!!.dismiss() }
                }
            }

            searchContactsRecyclerView.adapter = contactsAdapter
            val contactsOwner = viewLifecycleOwner
            contactsOwner.lifecycleScope.launch {
                contactsOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    contactsAdapter.eventFlow.collectLatest { inputBarManager!!.dismiss() }
                }
            }

            searchRecyclerView.adapter = resultsAdapter

            // Runs once, after the measure view is laid out, and reports its pixel width (for
            // example 360) to the view-model.
            searchMeasureView.doOnLayout { viewModel.setTileWidth(it.width) }

            inputBarManager!!.getState().observe(viewLifecycleOwner) {
                // The !! throws if the LiveData ever holds null. Trimming means " cats " is stored
                // as "cats".
                val stripped = it!!.trim()
                viewModel.queryFlow.value = stripped
            }

            // Collection restarts on every resume. LiveData.asFlow emits the value it already
            // holds, so when that value is non-null it is dropped; otherwise a query clicked
            // before the pause, say "cats", would fire again on resume.
            lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    val inputBar = inputBarManager!!
                    // Skip the value already held by the LiveData so only new clicks are handled
                    val actionClicks = if (inputBar.getActionEvents().value == null) {
                        inputBar.getActionEvents().asFlow()
                    } else {
                        inputBar.getActionEvents().asFlow().drop(1)
                    }
                    // Blank queries are ignored. distinctUntilChanged drops a repeated identical
                    // query only within one resumed period, since each restart begins a new flow.
                    // flowOn(Dispatchers.IO) moves only the upstream operators; the collector
                    // stays in the launching scope.
                    actionClicks.filterNotNull()
                        .filter { it.isNotBlank() }
                        .distinctUntilChanged()
                        .flowOn(Dispatchers.IO)
                        .collectLatest { query -> viewModel.onActionButtonClicked(query) }
                }
            }

            // Toggles each section's visibility and submits its list, then waits 100 ms before
            // scrolling by the first child's full height, which brings the end of the content into
            // view. Because it runs inside mapLatest, a newer state cancels this call during the
            // delay, so only the last state of a burst scrolls.
            suspend fun handleState(state: SearchViewState) {
                searchDefaultEngineBlurView.isVisible = state.showDefaultEngine
                searchSuggestionsBlurView.isVisible = state.showSuggestions
                sourcesAdapter.submitList(state.suggestions)
                searchShortcutsBlurView.isVisible = state.showShortcuts
                shortcutsAdapter.submitList(state.shortcuts)
                searchContactsBlurView.isVisible = state.showContacts
                contactsAdapter.submitList(state.contacts)
                resultsAdapter.submitList(state.tiles)
                searchTilesBlurView.isVisible = state.showTiles
                delay(100)
                searchScrollView.scrollTo(0, searchScrollView.getChildAt(0).height)
            }

            suspend fun handleAction(action: SearchAction) {
                when (action) {
                    is SearchAction.ShowToast -> {
                        Toast.makeText(requireContext(), action.message, Toast.LENGTH_LONG).show()
                    }
                    SearchAction.CloseSearch -> {
                        (requireActivity() as SearchUi).closeSearch()
                    }
                    is SearchAction.OpenUsageGoal -> {
                        val context = requireContext()
                        // An unlocked app opens the usage-goal sheet directly. A locked one needs
                        // fingerprint authentication, or biometric authentication on API 29+ when
                        // no FingerprintManager is available. Below API 29 with no fingerprint
                        // service, nothing is shown.
                        if (!action.isLocked) {
                            val usageLimit = viewModel.getUsageLimit(action.app.packageName)
                            UsageGoalBottomsheet.newInstance(usageLimit)
                                .show(parentFragmentManager, "UsageGoalBottomsheet")
                            return
                        }
                        // ContextCompat.getSystemService returns null when the service is
                        // unavailable, which selects the biometric branch.
                        val fingerprintManager = ContextCompat.getSystemService(context, FingerprintManager::class.java)
                        if (fingerprintManager != null) {
                            val result = FingerprintCompat.authenticate(fingerprintManager)
                            awaitIdle()
                            // A null result means authentication did not succeed, so no sheet is
                            // shown; awaitIdle runs first in either case.
                            if (result == null) return
                            val usageLimit = viewModel.getUsageLimit(action.app.packageName)
                            UsageGoalBottomsheet.newInstance(usageLimit)
                                .show(parentFragmentManager, "UsageGoalBottomsheet")
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            val result = BiometricCompat.authenticate(context)
                            awaitIdle()
                            if (result == null) return
                            val usageLimit = viewModel.getUsageLimit(action.app.packageName)
                            UsageGoalBottomsheet.newInstance(usageLimit)
                                .show(parentFragmentManager, "UsageGoalBottomsheet")
                        }
                    }
                    is SearchAction.OpenApp -> {
                        val context = requireContext()
                        // Follows the same lock and authentication rules as OpenUsageGoal. The
                        // input bar is dismissed only just before the host's appLauncher opens the
                        // app.
                        if (!action.isLocked) {
                            inputBarManager!!.dismiss()
                            getEditScreen().appLauncher.openApp(action.app, getEditScreen().resultLauncher, LaunchSource.APP)
                            return
                        }
                        val fingerprintManager = ContextCompat.getSystemService(context, FingerprintManager::class.java)
                        if (fingerprintManager != null) {
                            val result = FingerprintCompat.authenticate(fingerprintManager)
                            awaitIdle()
                            if (result != null) {
                                inputBarManager!!.dismiss()
                                getEditScreen().appLauncher.openApp(action.app, getEditScreen().resultLauncher, LaunchSource.APP)
                            }
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            val result = BiometricCompat.authenticate(context)
                            awaitIdle()
                            if (result != null) {
                                inputBarManager!!.dismiss()
                                getEditScreen().appLauncher.openApp(action.app, getEditScreen().resultLauncher, LaunchSource.APP)
                            }
                        }
                    }
                    is SearchAction.OpenUri -> {
                        val uri = action.uri
                        // Dismisses the input bar before trying the URI. An unresolvable intent
                        // shows the toast; an exception thrown while resolving or starting it
                        // shows the same toast and is also logged.
                        inputBarManager!!.dismiss()
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        val context: Context = requireActivity()
                        try {
                            if (context.packageManager.resolveActivity(intent, 131072) != null) {
                                context.startActivity(intent)
                            } else {
                                Toast.makeText(requireContext(), 2131888068, Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(requireContext(), 2131888068, Toast.LENGTH_LONG).show()
                            ErrorLogger.log(e)
                        }
                    }
                    SearchAction.OpenFirstApp -> {
                        inputBarManager!!.dismiss()
                        // Clicks the first attached child view, which is the first visible row
                        // rather than necessarily adapter position 0. requireNotNull throws
                        // IllegalArgumentException with this message when the list has no laid-out
                        // child.
                        val firstItem = requireNotNull(searchRecyclerView.getChildAt(0)) {
                            "openFirstApp - First item in searchRecyclerView is null"
                        }
                        firstItem.performClick()
                    }
                    SearchAction.OpenFirstShortcut -> {
                        inputBarManager!!.dismiss()
                        // Same rule for the shortcuts list: an empty or not-yet-laid-out list
                        // throws.
                        val firstItem = requireNotNull(searchShortcutsRecyclerView.getChildAt(0)) {
                            "openFirstShortcut - First item in searchShortcutsRecyclerView is null"
                        }
                        firstItem.performClick()
                    }
                    is SearchAction.OpenConversation -> {
                        // Unlike the other open actions, this one does not dismiss the input bar
                        // first.
                        val conversationId = action.conversationId
                        (requireActivity() as ConversationNavigator).openConversation(conversationId)
                    }
                    is SearchAction.Launch -> {
                        val target = action.target
                        inputBarManager!!.dismiss()
                        openTarget(target, requireContext())
                    }
                    SearchAction.ShowSearchEngineDialog -> {
                        val dialog = SearchEngineDialog()
                        // The dialog always receives GOOGLE's enum name under
                        // "selected_search_engine"; it is shown on the child manager, so it
                        // belongs to this fragment.
                        dialog.arguments = Bundle().apply {
                            putString("selected_search_engine", SearchEngine.GOOGLE.name)
                        }
                        dialog.show(childFragmentManager, "search_engine_dialog")
                    }
                }
            }

            // Collecting this flow with an empty collectLatest is what drives handleState; a newer
            // state cancels a handleState call that has not finished.
            val stateFlow = viewModel.viewState.mapLatest { handleState(it) }
            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                stateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stateFlow.collectLatest { }
                }
            }

            val actionFlow = viewModel.actionFlow
            val actionOwner = viewLifecycleOwner
            actionOwner.lifecycleScope.launch {
                actionOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // With collectLatest, an action arriving while an earlier handleAction is
                    // still suspended (for example waiting on authentication or awaitIdle) cancels
                    // that earlier call.
                    actionFlow.collectLatest { handleAction(it) }
                }
            }

            val tilesOwner = viewLifecycleOwner
            tilesOwner.lifecycleScope.launch {
                tilesOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // An Updated event makes the view-model reload, and Opened dismisses the input
                    // bar.
                    resultsAdapter.authFlow.collectLatest { event ->
                        when (event) {
                            is TileEvent.Updated -> viewModel.reload()
                            TileEvent.Opened -> inputBarManager!!.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement SearchTileEditScreen; it
     * is called each time an app is opened.
     */
    fun getEditScreen(): SearchTileEditScreen {
        return requireActivity() as SearchTileEditScreen
    }
}
