/*
 * Shows the app drawer as a grid in a bottom sheet. App entries flow from AppDrawerViewModel
 * through a FastScrollSectionIndexer into BottomSheetRecyclerViewAdapter and the allAppsRv list.
 * onViewCreated builds the adapter and grid, then starts collectors bound to the view lifecycle's
 * STARTED state for app entries, column count, alphabetical scheme, blur, selection mode and
 * new-app jump events. When the entry list grows, the first isNew app by InstallTimeComparator is
 * announced in a notification that relaunches this app with that item's flat index.
 * viewModel.lastAdapterItems keeps the previous item list so growth can be measured across
 * emissions.
 */
package com.evbetro.kotlintiles.ui

import android.app.PendingIntent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetro.common.activitymanagers.InputBarManagerProvider
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.databinding.FragmentBottomSheetAppDrawerBinding
import com.evbetro.kotlintiles.ui.l3fastscroll.FastScrollSectionIndexer
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import di.getAppComponent
import app.drawer.AppDrawerCallback
import app.drawer.BaseHiltFragment
import app.drawer.DeselectOnBackPressedCollector
import app.drawer.InstallTimeComparator
import events.AppDrawerEvents
import javax.inject.Inject
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import notifications.sendNotification
import app.ui.listeners.AppEditScreenManager
import app.drawer.query.TilesRepository
import brarinex.DragController

/**
 * tileStore and brariNexManager are injected by Hilt, so they are read only after attach, as
 * onViewCreated does.
 */
@AndroidEntryPoint
class BottomSheetAppDrawerFragment :
    BaseHiltFragment(0) {

    /**
     * Scoped to this fragment through viewModels(), so lastAdapterItems outlives a recreated view
     * and keeps the comparison baseline.
     */
    val viewModel: AppDrawerViewModel by viewModels()

    /**
     * The delegate binds to the fragment's view, so binding is used only between onViewCreated and
     * the view's destruction.
     */
    val binding: FragmentBottomSheetAppDrawerBinding by viewBinding(FragmentBottomSheetAppDrawerBinding::bind)

    @Inject
    lateinit var tileStore: TilesRepository

    @Inject
    lateinit var brariNexManager: DragController

    /**
     * Assigned in onViewCreated before the span lookup first queries it.
     */
    lateinit var bottomSheetAdapter: BottomSheetRecyclerViewAdapter
    /**
     * Holds the flattened items plus fast-scroll sections; allAppsRv reads sections from it
     * through its apps property.
     */
    lateinit var alphaAppsList: FastScrollSectionIndexer

    /**
     * Buffers up to 16 indexes; a send beyond that suspends until a receiver takes one.
     */
    private val sectionTitleChannel = kotlinx.coroutines.channels.Channel<Int>(16)

    /**
     * receiveAsFlow hands each value to a single collector only, never to all of them.
     */
    private val sectionTitleFlow: kotlinx.coroutines.flow.Flow<Int> =
        sectionTitleChannel.receiveAsFlow()

    /**
     * Buffered like sectionTitleChannel, with 16 slots.
     */
    private val indexChannel = kotlinx.coroutines.channels.Channel<Int>(16)

    private val indexFlow: kotlinx.coroutines.flow.Flow<Int> =
        indexChannel.receiveAsFlow()

    /**
     * Lazy, so requireContext only runs on first use in onViewCreated, once the fragment is
     * attached; earlier access would throw.
     */
    private val screenManager by lazy {
        AppEditScreenManager(requireContext(), activity, childFragmentManager)
    }

    /**
     * Logs failures from the new-app jump coroutine launched with it, so they do not crash the
     * app.
     */
    private val coroutineExceptionHandler = kotlinx.coroutines.CoroutineExceptionHandler {
            _, exception ->
        Logger.debug(exception)
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED; results go to AppDrawerCallback.
     */
    private val bottomSheetStarter = registerForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts
            .StartActivityForResult(),
        callback = AppDrawerCallback(this)
    )

    /**
     * Order matters: bottomSheetAdapter must exist before the span lookup runs, and alphaAppsList
     * before allAppsRv.apps is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        val context: android.content.Context = requireContext()
        val viewLifecycleScope: androidx.lifecycle.LifecycleCoroutineScope =
            viewLifecycleOwner.lifecycleScope
        val adapterScreenManager: AppEditScreenManager = screenManager
        val dragController: DragController = brariNexManager

        val adapterDragController: DragController = dragController
        val adapterParentFragmentManager: FragmentManager = parentFragmentManager
        val adapterStarter = bottomSheetStarter

        // The adapter gets the view-lifecycle scope, so the work it launches stops when the view
        // is destroyed.
        bottomSheetAdapter = BottomSheetRecyclerViewAdapter(
            context = context,
            lifecycleScope = viewLifecycleScope,
            screenManager = adapterScreenManager,
            bottomSheetStarter = adapterStarter,
            dragController = adapterDragController,
            parentFragmentManager = adapterParentFragmentManager,
            onAppSelected = { entry ->
                val model = viewModel
                model.viewModelScope.launch {
                    // Launched in viewModelScope, so the selection finishes even if the view goes
                    // away meanwhile.
                    model.selectApp(entry)
                }
            }
        )

        // Starts with 4 columns; the appDrawerColumns collector later replaces spanCount with the
        // user setting.
        val gridLayoutManager = GridLayoutManager(
            requireContext(),
            4
        )
        // View types 2 and 3 fill a whole row, type 1 takes a single cell.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(
                position: Int
            ): Int {
                // Reads the live spanCount, so after the setting changes to 5, a type 2 or 3 item
                // spans 5 cells. Any other view type throws, so a new adapter view type must be
                // added here.
                return when (bottomSheetAdapter.getItemViewType(position)) {
                    1 -> 1
                    2 -> gridLayoutManager.spanCount
                    3 -> gridLayoutManager.spanCount
                    else -> throw IllegalArgumentException()
                }
            }
        }

        // Starts empty, with columnCount equal to the grid's span, so rebuildSections lays out
        // sections for the same row width; real items arrive from the appEntries collector.
        alphaAppsList = FastScrollSectionIndexer(
            requireContext()
        ).apply {
            updateItems(emptyList())

            columnCount = gridLayoutManager.spanCount

            rebuildSections()

            adapter = bottomSheetAdapter
        }

        binding.allAppsRv.apply {
            apps = alphaAppsList

            layoutManager = gridLayoutManager

            adapter = bottomSheetAdapter

            setHasFixedSize(true)

            // Must match gridLayoutManager.spanCount for the list's row maths to line up with the
            // grid.
            setNumAppsPerRow(gridLayoutManager.spanCount)

            // The section's item range runs from its own first flat index up to the next section's
            // first index. Example: sections starting at 0, 5 and 12 with 40 items; scrolling to
            // the second section lights positions 5 until 12, and the last section runs to 40. A
            // section with a null fastScrollToItem throws here.
            setOnSectionScrolledListener { section ->
                val sectionSubsetStartIndex: Int =
                    binding.allAppsRv.apps.fastScrollerSections.indexOf(section)

                val fastScrollItemStartIndex: Int =
                    section.fastScrollToItem!!.flatIndex

                val fastScrollItemEndIndex: Int =
                    if (sectionSubsetStartIndex < binding.allAppsRv.apps.fastScrollerSections.lastIndex)
                        binding
                            .allAppsRv
                            .apps
                            .fastScrollerSections[sectionSubsetStartIndex + 1]
                            .fastScrollToItem!!.flatIndex
                    else
                        binding
                            .allAppsRv
                            .apps
                            .adapterItems
                            .size

                // Dims every bound holder first, then undims those in range.
                // findViewHolderForAdapterPosition returns null for off-screen positions, so only
                // attached rows change.
                collectViewHolders().forEach { viewHolder ->
                    when (viewHolder) {
                        is BottomSheetRecyclerViewAdapter.AppTileViewHolder -> {
                            viewHolder.setDimmed(newState = true)
                        }

                        is BottomSheetRecyclerViewAdapter.SectionHeaderViewHolder -> {
                            viewHolder.setDimmed(newState = true)
                        }
                    }
                }

                for (index in fastScrollItemStartIndex until fastScrollItemEndIndex) {
                    when (val viewHolder = binding.allAppsRv.findViewHolderForAdapterPosition(index)) {
                        is BottomSheetRecyclerViewAdapter.AppTileViewHolder -> {
                            viewHolder.setDimmed(newState = false)
                        }

                        is BottomSheetRecyclerViewAdapter.SectionHeaderViewHolder -> {
                            viewHolder.setDimmed(newState = false)
                        }
                    }
                }
            }

            // Undims all holders when a fast scroll ends, undoing the section highlight.
            setOnFastScrollCompletedListener {
                clearHighlights()
            }
        }

        // repeatOnLifecycle stops collecting on STOP and restarts on START. collectLatest cancels
        // work on an older list once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
                block = {
                    viewModel.appEntries
                        .collectLatest { entries ->
                            alphaAppsList.apply {
                                // A Placeholder is always inserted at position 0, so every flat
                                // index is one past the entry's position in the view model list.
                                updateItems(entries.toMutableList().apply {
                                    add(
                                        0,
                                        BottomSheetRecyclerViewAdapter
                                            .AppDrawerItem.Placeholder
                                    )
                                })
                            }

                            binding.allAppsRv.apps = alphaAppsList

                            bottomSheetAdapter.run {
                                // Submits the indexer's flattened items, headers included, rather
                                // than the raw entries.
                                submitList(alphaAppsList.adapterItems)

                                binding
                                    .allAppsRv
                                    .notifyAppsChanged(this)
                            }

                            var newestAppIndex: Int = -1

                            var newestApp: FastScrollSectionIndexer.AdapterItem? = null

                            val packageManager = requireContext().packageManager
                            val adapterItems = alphaAppsList.adapterItems

                            // Pick the most recent of the newly added apps, if the list grew.
                            try {
                                // Example: previous snapshot 20 items, new list 22, difference 2.
                                // The previous size must exceed 1, so the first emission (empty
                                // snapshot or placeholder only) never notifies. Which apps count
                                // depends on isNew, not on the size difference.
                                val sizeDifference: Int = adapterItems.size
                                    .minus(
                                        other = viewModel.lastAdapterItems.size
                                    )

                                if (
                                    viewModel.lastAdapterItems.size > 1
                                    && sizeDifference > 0
                                ) {
                                    val newApps = adapterItems.filter { adapterItem ->
                                        (adapterItem.drawerItem
                                                as? BottomSheetRecyclerViewAdapter.AppDrawerItem
                                            .AppTileViewEntity)?.isNew == true
                                    }

                                    // The first element after sorting with InstallTimeComparator
                                    // is chosen. Any exception in this block is logged, and
                                    // newestApp stays null, so no notification is sent.
                                    if (newApps.isNotEmpty())
                                        newestApp = newApps.sortedWith(
                                            comparator = InstallTimeComparator(
                                                packageManager = packageManager
                                            )
                                        ).first()
                                }
                            } catch (e: Exception) {
                                Logger.error(e)
                            }

                            // -1 marks that no new app was found.
                            newestAppIndex = newestApp?.flatIndex ?: -1

                            if (newestAppIndex != -1) {
                                // label is null if the item is not an AppTileViewEntity; getString
                                // then formats that null into the title.
                                val appName = (newestApp?.drawerItem
                                        as? BottomSheetRecyclerViewAdapter.AppDrawerItem
                                    .AppTileViewEntity)
                                    ?.label

                                val notificationContext = requireContext()
                                val notificationTitle = getString(
                                    R.string.new_installed_app,
                                    appName
                                )

                                val notificationMessage = getString(
                                    R.string.unhide_introduce_text
                                )

                                // Launch intent for this app's own package, carrying the new app's
                                // flat index as NEW_APP_INSTALL_INDEX.
                                val launchContext = requireContext()
                                val launchIntent = launchContext
                                    .packageManager
                                    .getLaunchIntentForPackage(launchContext.packageName)
                                    ?.apply {
                                        putExtra(/* name = */ "NEW_APP_INSTALL_INDEX",
                                            /* value = */ newestAppIndex)
                                    }

                                // From API 31, a PendingIntent must state its mutability
                                // explicitly, so the flag is added only there.
                                val pendingFlags =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                        PendingIntent.FLAG_UPDATE_CURRENT or
                                                PendingIntent.FLAG_MUTABLE
                                    else
                                        PendingIntent.FLAG_UPDATE_CURRENT

                                // Fixed request code 1 with FLAG_UPDATE_CURRENT: a later
                                // notification refreshes the extras of the same PendingIntent, so
                                // it carries the latest index.
                                val immutablePendingIntent = PendingIntent.getActivity(
                                    this@BottomSheetAppDrawerFragment.context,
                                    1,
                                    launchIntent,
                                    pendingFlags
                                )

                                // The channel id here and the one passed to sendNotification are
                                // the same string.
                                val notification = androidx.core.app.NotificationCompat.Builder(
                                    /* context = */ requireContext(),
                                    /* channelId = */ "New App Install"
                                ).apply {
                                    setSmallIcon(R.drawable.ic_baseline_nature_people_24)
                                    setContentTitle(notificationTitle)
                                    setContentText(notificationMessage)
                                    setPriority(androidx.core.app.NotificationCompat.PRIORITY_DEFAULT)
                                    setContentIntent(immutablePendingIntent)
                                    // Tapping the notification dismisses it.
                                    setAutoCancel(true)
                                }

                                notificationContext.sendNotification(
                                    notification, "New App Install"
                                )
                            }

                            // The snapshot is replaced after every emission, notification or not,
                            // so the next growth check compares against this list.
                            viewModel.lastAdapterItems.apply {
                                clear()

                                addAll(alphaAppsList.adapterItems)
                            }
                        }
                }
            )
        }

        val appComponent = requireContext().getAppComponent()
        val allAppsSettings = appComponent
            .allAppsSettings()

        // Grid span, indexer column count with its section rebuild, and the list's per-row count
        // are updated together so layout and section maths agree. The lambda's rows value is a
        // column count.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
                block = {
                    allAppsSettings.appDrawerColumns.collectLatest { rows ->
                        gridLayoutManager.spanCount = rows

                        alphaAppsList.apply {
                            columnCount = rows

                            rebuildSections()
                        }

                        binding.allAppsRv.setNumAppsPerRow(rows)

                        binding.allAppsRv.notifyAppsChanged(
                            bottomSheetAdapter
                        )
                    }
                }
            )
        }

        val allAppsSettingsModelAlphabeticalSchemeFlow = allAppsSettings
            .alphabeticalScheme
        // Passes the alphabetical scheme setting straight to allAppsRv on each change.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
                block = {
                    allAppsSettingsModelAlphabeticalSchemeFlow.collectLatest { isAlphabetical ->
                        binding.allAppsRv.isAlphabetical = isAlphabetical
                    }
                }
            )
        }

        val allAppsSettingsModelAppDrawerBlurFlow = allAppsSettings.appDrawerBlur

        // Shows or removes the blur view as the setting changes; GONE also frees its layout space.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
                block = {
                    allAppsSettingsModelAppDrawerBlurFlow.collectLatest { drawerHasBlur ->
                        binding.blurView.visibility = if (drawerHasBlur)
                            View.VISIBLE
                        else
                            View.GONE
                    }
                }
            )
        }

        // Tile clicks run in the fragment's lifecycleScope, not the view's, so selectTile keeps
        // running until the fragment itself is destroyed.
        bottomSheetAdapter.run {
            onTileClick = { tileEntity ->
                lifecycleScope.launch {
                    tileStore.selectTile(
                        entity = tileEntity
                    )
                }
            }
        }

        (requireActivity() as InputBarManagerProvider).inputBarManager().searchQuery.observe(
            viewLifecycleOwner
        ) { searchTerm ->
            binding.allAppsRv.visibility = if (searchTerm!!.isBlank())
                // The grid hides while a non-blank search term is present. A null term throws at
                // searchTerm!!.
                View.VISIBLE
            else
                View.GONE
        }

        // Tied to viewLifecycleOwner, so the back callback is removed with the view.
        val backCallback = DeselectOnBackPressedCollector(drawerCallback = bottomSheetAdapter)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        // The callback is enabled only while selection mode is on; otherwise back presses pass
        // through to other handlers.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
                block = {
                    bottomSheetAdapter.selectionMode.collectLatest { isSelected ->
                        backCallback.isEnabled = isSelected
                    }
                }
            )
        }

        // An index of -1 means no jump is pending. Other values are queued to sectionTitleChannel,
        // and the list is then refreshed.
        AppDrawerEvents.newAppIndex
            .let { jumpHandler ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                        state = Lifecycle.State.STARTED,
                        block = {
                            jumpHandler.collectLatest { index ->
                                if (index != -1) {
                                    // Runs in the fragment scope with the logging handler. The
                                    // send suspends if 16 indexes are already waiting.
                                    lifecycleScope.launch(coroutineExceptionHandler) {
                                        sectionTitleChannel.send(index)

                                        binding.allAppsRv.notifyAppsChanged(
                                            bottomSheetAdapter
                                        )
                                    }

                                    // This reset runs right after the launch, not after the send
                                    // completes.
                                    AppDrawerEvents.pendingNewAppIndex.value = -1
                                }
                            }
                        }
                    )
                }
            }
    }

    /**
     * Undims every bound holder, both tiles and headers.
     */
    fun clearHighlights() {
        collectViewHolders().forEach { viewHolder ->
            when (viewHolder) {
                is BottomSheetRecyclerViewAdapter.AppTileViewHolder -> {
                    viewHolder.setDimmed(newState = false)
                }

                is BottomSheetRecyclerViewAdapter.SectionHeaderViewHolder -> {
                    viewHolder.setDimmed(newState = false)
                }
            }
        }
    }

    companion object

    /**
     * Walks every adapter position from 0 until itemCount, keeping only the holders that are
     * currently bound, so the cost grows with item count. Throws if allAppsRv has no adapter.
     */
    fun collectViewHolders() = ArrayList<RecyclerView.ViewHolder>().apply {
        repeat(
            times = binding
                .allAppsRv
                .adapter!!
                .itemCount,
            action = { index ->
                binding
                    .allAppsRv
                    .findViewHolderForAdapterPosition(index)
                    ?.let { add(it) }
            }
        )
    }
}
