/*
 * Hosts a grid of drawers and app tiles above a dock, and turns list gestures, drag-and-drop,
 * pulldown and lifecycle events into view-model calls. onViewCreated resolves every view, builds
 * the binding, wires the list and dock adapters to the view model, and starts flow collectors tied
 * to the view lifecycle. Most collectors run only while STARTED; the list items and the
 * drawer-highlight events run while CREATED. The fields binding, baseOffset and listTopOffset are
 * shared state that updateListPadding reads and writes. binding is non-null only between
 * onViewCreated and onDestroyView.
 */
package com.evbetro.kotlintiles.ui.mainlist

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.listeners.AppEditScreenManager
import com.evbetro.kotlintiles.ui.dock.HintDockView
import com.evbetro.kotlintiles.ui.dock.TilesDock
import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView
import com.evbetro.kotlintiles.ui.mainlist.devicelock.GestureView
import com.evbetro.kotlintiles.ui.utils.DragTargetView
import com.evbetro.kotlintiles.ui.utils.DropIndicatorView
import com.evbetro.uicomponents.viewgroups.DragDropFrameLayout
import com.google.android.play.core.appupdate.d_2
import common.RatioApp
import common.SettingsNavigator
import config.FeatureFlagSource
import dagger.hilt.android.AndroidEntryPoint
import app.drawer.query.DrawerEntity
import app.drawer.query.TileEntity
import app.drawer.query.TilesRepository
import app.ui.binding.MainListBinding
import app.dock.DockAdapter
import dragdata.AppDragData
import dragdata.RatioDragDrawerData
import dragdata.RatioDragTilesData
import dragdrop.getDragData
import extensions.AppEntity
import extensions.OnHeightChangedListener
import extensions.applyOffset
import flags.FeatureFlagReader.Companion.isFlagEnabled
import gestures.GestureEvent
import app.mainlist.viewholder.DrawerItemView
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tiles.items.AppListItem
import app.tiles.items.DrawerItem
import livedata.CombinedLiveData
import app.lockscreen.ScreenStateSource
import app.mainlist.HintDockDropListener
import app.mainlist.MainListBackCallback
import app.mainlist.MainListRecyclerViewAdapter
import managers.InsetsManagerProvider
import app.dragdrop.TileType
import app.daltezo.DorneDexManager
import settings.AppSettings
import settings.settingsDataStore
import app.usage.UsageStore
import brarinex.DragController
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import app.ui.spotlight.ActionMenuBuilder

@AndroidEntryPoint
class MainListFragment : Fragment() {

    companion object

    /**
     * Its isScreenOn flow triggers a refresh whenever the screen reports on.
     */
    @Inject
    lateinit var lockScreenManager: ScreenStateSource

    @Inject
    lateinit var tilesRepository: TilesRepository

    @Inject
    lateinit var helper: UsageStore

    /**
     * Passed unchanged to both the list adapter and the dock adapter.
     */
    @Inject
    lateinit var brariNexManager: DragController

    /**
     * Supplies the openAllDrawers event flow, and its topOffset is subtracted from the list's top
     * padding in updateListPadding.
     */
    @Inject
    lateinit var dorneDexManager: DorneDexManager

    /**
     * Sum of the fake dock container height and the bottom system inset, written only by the
     * combined observer at the end of onViewCreated.
     */
    var baseOffset = 0
    /**
     * baseOffset plus the extra height of the drag bar while a drag is active; it is also the
     * offset for scrollToPositionWithOffset.
     */
    var listTopOffset = 0

    /**
     * Null while no view exists; onDestroyView clears it so the fragment does not hold views past
     * their lifecycle.
     */
    var binding: MainListBinding? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached; the one instance is
     * shared by the list adapter and the dock adapter.
     */
    val appEditScreenManager by lazy {
        AppEditScreenManager(requireContext(), activity, childFragmentManager)
    }
    /**
     * Registered in a field initializer, because activity-result registration must happen before
     * the fragment is created. The returned result is ignored: any return from the launched
     * activity refreshes the view model.
     */
    val intentLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.refresh()
    }

    /**
     * Scoped to this fragment, so it outlives view recreation; coroutines launched in its
     * viewModelScope keep running after the view is destroyed.
     */
    val viewModel: MainListFragmentViewModel by viewModels()

    // Recomputes the list padding whenever the drop-to-delete bar changes its height
    val layoutChangeListener = object : OnHeightChangedListener() {
        override fun onHeightChanged(height: Int) {
            updateListPadding()
        }
    }

    /**
     * Fails fast with IllegalArgumentException when the host activity is not a SettingsNavigator;
     * the cast in the openSettingsRequests collector relies on this check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        require(context is SettingsNavigator) {
            "The Activity '" +
                context.javaClass.canonicalName +
                "' hosting this fragment MUST " +
                "implement 'SettingsNavigator'"
        }
    }

    override fun onDestroyView() {
        // The listener is removed before binding is nulled, because removing it needs the view.
        binding!!.renlaLiaView.removeOnLayoutChangeListener(layoutChangeListener)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Clears the dock list's item animator while paused; onResume installs a new
        // DefaultItemAnimator each time.
        binding!!.tilesDock.binding.recyclerView.itemAnimator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.tilesDock.binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Steps run in order: resolve views, build binding, create the adapter, start collectors,
     * attach drop and dock handlers, then start the dock and drawer loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup below throws NullPointerException carrying the resource name when the result
        // is null, and ClassCastException when the view has another type.
        val hintDockView = d_2.b(2131362349, view) as HintDockView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362349))
        val dragDropLayout = d_2.b(2131362350, view) as DragDropFrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362350))
        val dropIndicatorView = d_2.b(2131362381, view) as DropIndicatorView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362381))
        val renlaLiaView = d_2.b(2131362382, view) as RenlaLiaView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362382))
        val fakeDockContainer = d_2.b(2131362478, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362478))
        // Kept as a plain View; only its size is read, when the dock width is reported.
        val fakeDockView = d_2.b(2131362479, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362479))
        val gestureView = d_2.b(2131362545, view) as GestureView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362545))
        val overscrollView = d_2.b(2131362952, view) as OverscrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362952))
        val recyclerView = d_2.b(2131363065, view) as MainListRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363065))
        val tilesDock = d_2.b(2131363623, view) as TilesDock?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363623))
        // The root of this layout must be a LinearLayout
        view as LinearLayout
        // Built only after all ten lookups succeed, so a missing view leaves binding null.
        binding = MainListBinding(
            hintDockView,
            dragDropLayout,
            dropIndicatorView,
            renlaLiaView,
            fakeDockContainer,
            fakeDockView,
            gestureView,
            overscrollView,
            recyclerView,
            tilesDock
        )

        // The drawer callback opens the editor only for drawers that have an id; the tile callback
        // deletes on the IO dispatcher.
        val adapter: MainListRecyclerViewAdapter =
            MainListRecyclerViewAdapter(
                requireContext(),
                viewLifecycleOwner.lifecycleScope,
                parentFragmentManager,
                tilesRepository,
                dorneDexManager,
                { drawerEntity: DrawerEntity ->
                    val model = viewModel
                    val drawerId = drawerEntity.id
                    if (drawerId != null) {
                        model.viewModelScope.launch {
                            model.openDrawerEditor(drawerId, drawerEntity)
                        }
                    }
                },
                appEditScreenManager,
                intentLauncher,
                brariNexManager,
                parentFragmentManager,
                { tile: TileEntity ->
                    val model = viewModel
                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.deleteTile(tile)
                    }
                },
            )
        // The cast to SettingsNavigator cannot fail here because onAttach required it.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    adapter.openSettingsRequests.collect {
                        (requireContext() as SettingsNavigator).openSettings()
                    }
                }
            }
        }

        // App-wide drag state; the drag bar is shown only while a drag is in progress.
        val appComponent = (requireContext().applicationContext as RatioApp).appComponent
        val isDragging = appComponent.isDragging
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Uses ?. so that a null binding skips the update.
                    isDragging.collect { dragging ->
                        binding?.renlaLiaView?.visibility = if (dragging) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    adapter.expandedDrawer.collect {
                        viewModel.onDrawerExpanded(it)
                    }
                }
            }
        }

        binding!!.recyclerView.adapter = adapter
        requireContext()
        // The span count of 4 is only a starting value; the gridColumns setting observed below
        // replaces it.
        val mainListLayoutManager = MainListLayoutManager(4)

        // Full-span items fill a whole row and all others take one cell. For example, with 4
        // columns a full-span drawer header uses 4 cells, and the tiles after it fill rows of
        // four.
        mainListLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isFullSpan(position)) mainListLayoutManager.spanCount else 1
            }
        }
        val dragDropManager = dorneDexManager
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    dragDropManager.openAllDrawers.collect {
                        viewModel.openAllDrawers()
                    }
                }
            }
        }

        // Shared by the lock gesture view and the list, so both gesture sources reach the view
        // model the same way.
        val onGesture: suspend (GestureEvent) -> Unit = { gesture ->
            viewModel.onGesture(gesture)
        }
        val lockGestures = binding!!.gestureView.gestures
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    lockGestures.collect { onGesture(it) }
                }
            }
        }
        val listGestures = binding!!.recyclerView.gestures
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    listGestures.collect { onGesture(it) }
                }
            }
        }

        binding!!.recyclerView.layoutManager = mainListLayoutManager
        // The smooth scroll is launched on the view's lifecycle scope, and binding?. skips it once
        // the view is gone.
        adapter.onDrawerScrollListener = { position: Int ->
            viewLifecycleOwner.lifecycleScope.launch {
                binding?.recyclerView?.smoothScrollToPosition(position)
            }
        }

        // Each relayout of the list recomputes its padding, since the drag bar and the dock sizes
        // may have changed.
        binding!!.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateListPadding()
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The offset is listTopOffset, so the target item lands at that distance from
                    // the top, below the dock and drag-bar area.
                    viewModel.scrollToPosition.collect { position ->
                        mainListLayoutManager.scrollToPositionWithOffset(position, listTopOffset)
                    }
                }
            }
        }

        // Enabled only while the adapter reports editing, so the back press ends editing instead
        // of leaving the screen.
        val mainListBackCallback = MainListBackCallback(adapter)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            mainListBackCallback
        )

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    adapter.isEditing.collect { mainListBackCallback.isEnabled = it }
                }
            }
        }

        // Collected while CREATED on the main dispatcher, so the list keeps receiving items while
        // the fragment is stopped.
        val listItems = viewModel.listItems
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    listItems.collect { items -> adapter.submitList(items) }
                }
            }
        }

        // Every settings flow is built; only the column count is observed here
        val settingsDataStore = requireContext().settingsDataStore
        // The cast assumes the layout manager is still the MainListLayoutManager set above.
        AppSettings(settingsDataStore).gridColumns.asLiveData().observe(viewLifecycleOwner) { columns ->
            (binding!!.recyclerView.layoutManager as GridLayoutManager).spanCount = columns
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Plain scrollToPosition, with no top offset, unlike the scrollToPosition
                    // collector above.
                    viewModel.dockAlignment.collect { position ->
                        mainListLayoutManager.scrollToPosition(position)
                    }
                }
            }
        }
        // Collected while CREATED, so highlight requests are also handled while stopped.
        val centerDrawerEvents = viewModel.centerDrawerOnNextLayout
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    centerDrawerEvents.collect { adapter.highlightDrawer(it) }
                }
            }
        }

        // Pulling down does one of three things. When openApp is set, it reopens the saved drawers
        // if any drawer is open, else it refreshes. Otherwise, when the view model asks for it, it
        // expands the notification panel. Otherwise it remembers the drawers that are open with
        // tiles, or reopens what was saved.
        binding!!.overscrollView.setOnPulldownActionListener { openApp: Boolean ->
            val model = viewModel
            val drawersFlow = model.drawers
            val drawers = drawersFlow.value
            if (openApp) {
                if (MainListFragmentViewModel.hasOpenDrawers(drawers)) {
                    model.viewModelScope.launch {
                        model.openDrawersSaved()
                    }
                } else {
                    model.refresh()
                }
            } else if (model.expandNotificationsOnPull) {
                val context = model.context
                // The status bar service is only reachable through reflection
                try {
                    // The service is fetched by its string name and the method is looked up by
                    // reflection; any exception is printed and swallowed, so the pull then does
                    // nothing.
                    val statusBarService = context.getSystemService("statusbar")
                    val method = Class.forName("android.app.StatusBarManager")
                        .getMethod("expandNotificationsPanel")
                    method.invoke(statusBarService)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val hasOpenDrawers = MainListFragmentViewModel.hasOpenDrawers(drawers)
                val drawersToOpen = model.drawerIdsToOpen
                // Example: open drawer A with 3 tiles, open drawer B with none, closed drawer C:
                // the saved set becomes {A} before the refresh.
                if (!hasOpenDrawers) {
                    drawersToOpen.clear()
                    drawersFlow.value.forEach { drawer ->
                        if (drawer.drawer.isOpen && drawer.tiles.isNotEmpty()) {
                            drawer.drawer.id?.also {
                                drawersToOpen.add(it)
                            }
                        }
                    }
                    model.refresh()
                } else if (drawersToOpen.isEmpty()) {
                    model.viewModelScope.launch {
                        model.openDrawersSaved()
                    }
                } else {
                    model.viewModelScope.launch {
                        model.openDrawerIdsSaved()
                    }
                }
            }
        }

        // A refresh happens on every true emission, not on false.
        val screenStateFlow = lockScreenManager.isScreenOn()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    screenStateFlow.collect { screenOn ->
                        if (screenOn) viewModel.refresh()
                    }
                }
            }
        }

        // Moves the drop indicator while dragging over the list, removes it on exit and on drop,
        // and converts the drag data into a move in the view model.
        val dropListener = object : MainListRecyclerView.DragDropListener {
            override fun onDragLocation(view: View?, target: DragTargetView.DropPosition) {
                binding!!.dropIndicatorView.placeIndicator(view, target)
            }

            override fun onDragExited() {
                val indicator = binding!!.dropIndicatorView
                indicator.removeView(indicator.indicatorView)
            }

            override fun onDrop(itemView: DrawerItemView?, event: DragEvent, target: DragTargetView.DropPosition) {
                val indicator = binding!!.dropIndicatorView
                indicator.removeView(indicator.indicatorView)

                // Null drag data falls to the else branch and is ignored.
                val dragData = event.getDragData(requireContext())

                when (dragData?.type) {
                    TileType.TILES -> {
                        val tilesDragData = dragData as RatioDragTilesData
                        // Tiles need a target item: dropping on an app tile inserts next to that
                        // tile in its drawer, and dropping on a drawer inserts into that drawer
                        // with no neighbour. For example, a drop on DrawerItem 7 gives toDrawerId
                        // 7 and nextToId null.
                        val listItem = itemView!!.listItem ?: throw IllegalArgumentException(
                            "listItem should not be null when dropping"
                        )
                        val model = viewModel
                        val toDrawerId = when (listItem) {
                            is AppListItem -> listItem.tile.drawerId
                            is DrawerItem -> listItem.drawer.id
                            else -> null
                        }!!
                        val nextToId = (listItem as? AppListItem)?.tile?.id
                        // Only a RIGHT target places the tiles after the neighbour; every other
                        // position counts as before it.
                        val toRight = target == DragTargetView.DropPosition.RIGHT
                        val tiles = tilesDragData.tiles

                        model.viewModelScope.launch {
                            // The cast to ArrayList throws ClassCastException when the drag data
                            // holds another List type.
                            model.moveTiles(tiles as ArrayList<TileEntity>, nextToId, toDrawerId, toRight)
                        }
                    }
                    // A drawer may be dropped on any item; nextToId is set only when the target is
                    // itself a drawer, and only a BOTTOM target places the drawer below it.
                    TileType.DRAWER -> {
                        val droppedDrawerData = dragData as RatioDragDrawerData
                        val model = viewModel
                        val listItem = itemView!!.listItem
                        val nextToId = (listItem as? DrawerItem)?.drawer?.id
                        val below = target == DragTargetView.DropPosition.BOTTOM
                        val drawer = droppedDrawerData.drawer
                        Log.d(
                            "MainListFragmentViewMod",
                            "onDrawerDropped() called with: drawerId = " + drawer.id +
                                ", nextToId = " + nextToId + ", below = " + below
                        )
                        model.viewModelScope.launch(Dispatchers.IO) {
                            model.moveDrawer(drawer, nextToId, below)
                        }
                    }
                    // Same target rules as for tiles; the cast requires an AppEntity.App, and any
                    // other app entity throws ClassCastException.
                    TileType.APP -> {
                        val appData = dragData as AppDragData
                        val listItem = itemView!!.listItem ?: throw IllegalArgumentException(
                            "listItem should not be null when dropping"
                        )
                        val model = viewModel
                        val appEntity = appData.appEntity as AppEntity.App
                        val drawerId = when (listItem) {
                            is AppListItem -> listItem.tile.drawerId
                            is DrawerItem -> listItem.drawer.id
                            else -> null
                        }!!
                        val nextTo = (listItem as? AppListItem)?.tile?.id
                        val toRight = target == DragTargetView.DropPosition.RIGHT
                        Log.d(
                            "MainListFragmentViewMod",
                            "onSearchAppDropped() called with: appEntity = " + appEntity +
                                ", drawerId = " + drawerId + ", nextTo = " + nextTo + ", toRight = " + toRight
                        )
                        model.viewModelScope.launch(Dispatchers.IO) {
                            model.addAppToDrawer(appEntity, nextTo, drawerId, toRight)
                        }
                    }
                    else -> {
                        // Unknown drag data is ignored
                    }
                }
            }
        }

        binding!!.recyclerView.setOnDragDropListener(dropListener)

        // A second collector on the drag state, so the padding is recomputed each time a drag
        // starts or ends.
        val activityDragging = (requireActivity().applicationContext as RatioApp).appComponent.isDragging
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    activityDragging.collect { updateListPadding() }
                }
            }
        }

        // Removed again in onDestroyView.
        binding!!.renlaLiaView.addOnLayoutChangeListener(layoutChangeListener)

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.showTilesAsContent.collect { adapter.showTilesAsContent = it }
                }
            }
        }

        val views = binding!!
        // When the fake dock is already laid out, its width is reported now. Otherwise a one-shot
        // listener reports right minus left on the next layout and then removes itself; for
        // example, left 0 and right 1080 report 1080.
        with(views.fakeDockView) {
            if (isLaidOut && !isLayoutRequested) {
                viewModel.setDockWidth(this.width)
            } else {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            viewModel.setDockWidth(right - left)
                            removeOnLayoutChangeListener(this)
                        }
                    }
                )
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The padding depends on the dock's visibility, so it is recomputed after
                    // every change.
                    viewModel.isDockVisible.collect { visible ->
                        binding?.tilesDock?.visibility = if (visible) View.VISIBLE else View.GONE
                        updateListPadding()
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.scrollEvents.collect { position ->
                        binding?.recyclerView?.scrollToPosition(position)
                    }
                }
            }
        }

        // A separate adapter for the dock that shares the edit manager, intent launcher and drag
        // controller with the list adapter.
        val dockAdapter = DockAdapter(
            viewLifecycleOwner.lifecycleScope,
            appEditScreenManager,
            intentLauncher,
            brariNexManager,
            parentFragmentManager
        )

        // Dock drops, drag starts and removals all go straight to the view model.
        with(views.tilesDock) {
            this.dockAdapter = dockAdapter
            this.dropListener = { dragData -> viewModel.onDockDrop(dragData) }
            this.onStartDragging = { viewModel.onDockDragStarted() }
            this.removeFromDock = { tile -> viewModel.removeFromDock(tile) }
        }

        // Starts disabled and is enabled only while the dock is in edit mode; back then stops
        // editing.
        val dockBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                views.tilesDock.dockAdapter?.stopEditing()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, dockBackCallback)

        // Without a dock adapter no collector starts, and the callback stays disabled.
        val dockEditFlow = views.tilesDock.dockAdapter?.editMode
        if (dockEditFlow != null) {
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        dockEditFlow.collect { dockBackCallback.isEnabled = it }
                    }
                }
            }
        }

        val onboardingFeature = FeatureFlagSource.get()
        // The drop listener is attached only when the flag is on; the flag defaults to true when
        // it is not set.
        if (onboardingFeature.isFlagEnabled("USE_NEW_ONBOARDING", true)) {
            views.hintDockView.setOnDragDropListener(HintDockDropListener(this))
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.showHintDock.collect { show ->
                        binding?.hintDockView?.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Throws when the parent fragment is missing or is not an InsetsManagerProvider.
        val systemViewModel = (parentFragment as InsetsManagerProvider).insetsManager()
        // Starts at 0 and follows the fake dock container's height on every layout.
        val dockHeight: MutableLiveData<Int> = MutableLiveData(0)
        binding!!.fakeDockContainer.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            dockHeight.value = v.height
        }

        // The list offset follows both the dock height and the bottom inset
        CombinedLiveData(arrayOf(dockHeight, systemViewModel.bottomInset)) {
            (dockHeight.value ?: 0) + (systemViewModel.bottomInset.value ?: 0)
        }.distinctUntilChanged().observe(viewLifecycleOwner) { offset ->
            this@MainListFragment.baseOffset = offset
            // Runs only when the sum changes, because of distinctUntilChanged. For example, a dock
            // height of 200 and a bottom inset of 48 set baseOffset to 248, and a relayout that
            // keeps both values does not run this again.
            updateListPadding()
        }

        val dockModel = viewModel
        // Both loads run on IO in viewModelScope, so they continue even if the view is destroyed
        // first.
        dockModel.viewModelScope.launch(Dispatchers.IO) {
            dockModel.loadDock()
        }
        val drawerModel = viewModel
        drawerModel.viewModelScope.launch(Dispatchers.IO) {
            drawerModel.loadDrawers()
        }
    }

    /**
     * Computes the list's top padding from the stored offsets. Example: baseOffset 248 while
     * dragging, with a drag bar of height 120 and top padding 20, gives dragOffset 100 and
     * listTopOffset 348. With the dock visible, dockOffset is 0, and a topOffset of 40 gives top
     * padding 308 and applyOffset(20).
     */
    fun updateListPadding() {
        // Layout listeners and collectors can still call this with no view present, so it returns
        // early.
        val views = binding ?: return
        val context = context
        // A detached fragment has no context and is treated as not dragging.
        val isDragging = if (context != null) {
            val appComponent = (context.applicationContext as RatioApp).appComponent
            appComponent?.isDragging?.value == true
        } else {
            false
        }
        val dragOffset = if (isDragging) {
            val renlaLiaView = views.renlaLiaView
            renlaLiaView.height - renlaLiaView.paddingTop
        } else {
            0
        }
        listTopOffset = baseOffset + dragOffset
        val tilesDock = views.tilesDock
        // While the dock is hidden, a fixed dimension is added to the top padding.
        val dockOffset = if (tilesDock.visibility == View.VISIBLE) 0 else resources.getDimension(2131166412).toInt()
        val recyclerView = views.recyclerView
        val topPadding = listTopOffset - dorneDexManager.topOffset + dockOffset
        // Only the top padding changes; left, right and bottom keep their current values.
        val paddingBottom = recyclerView.paddingBottom
        recyclerView.setPadding(recyclerView.paddingLeft, topPadding, recyclerView.paddingRight, paddingBottom)
        // A topOffset of 1 gives a halfOffset of 0, so neither call runs and the earlier applied
        // offset stays; a topOffset of 0 or below resets the offset to 0.
        if (dorneDexManager.topOffset > 0) {
            val halfOffset = dorneDexManager.topOffset / 2
            if (halfOffset > 0) {
                applyOffset(halfOffset, recyclerView)
            }
        } else {
            applyOffset(0, recyclerView)
        }
    }

    /**
     * collectLatest cancels a still-suspended scrollAfterDelay when a newer value arrives, so only
     * the latest alignment completes its scroll.
     */
    private suspend fun observeTilesGravity(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<Any>,
        layoutManager: MainListLayoutManager,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest { scrollAfterDelay(it, layoutManager) }
        }

    private suspend fun observeSearchMode(
        lifecycleOwner: LifecycleOwner,
        flow: SharedFlow<AlignmentPosition>,
        layoutManager: MainListLayoutManager,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest { applySearchMode(it, layoutManager) }
        }

    /**
     * Applies an alignment to the list. CENTER centers children vertically; SEARCH and BOTTOM pin
     * the list to the bottom of its frame; only SEARCH reverses the layout and enables scrolling.
     * For example, BOTTOM gives bottom gravity, normal order and no scrolling.
     */
    private fun applySearchMode(
        tilesGravity: AlignmentPosition,
        layoutManager: MainListLayoutManager,
    ) {
        viewModel.horizontalAlignmentFlow = tilesGravity

        val centered = tilesGravity == AlignmentPosition.CENTER
        binding.tilesLayout.setCenterChildVertically(centered)

        val searchMode = tilesGravity == AlignmentPosition.SEARCH
        val bottomHalf = searchMode || tilesGravity == AlignmentPosition.BOTTOM

        val recyclerViewLayoutParams = binding.recyclerView.layoutParams as FrameLayout.LayoutParams
        recyclerViewLayoutParams.gravity =
            if (bottomHalf) Gravity.BOTTOM else Gravity.NO_GRAVITY
        binding.recyclerView.layoutParams = recyclerViewLayoutParams
        layoutManager.reverseLayout = searchMode
        layoutManager.scrollEnabled = searchMode
    }

    /**
     * Acts only on true emissions. If the app drawer is not attached and neither the dock nor the
     * list has a selected tile, it returns; otherwise it starts the unlock-state job.
     */
    private suspend fun observeDockEmpty(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<Boolean>,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest {
                if (it.not()) return@collectLatest

                val appDrawerShown = ActionMenuBuilder.attachedStateFlow.value

                if (!appDrawerShown) {
                    // A missing dock adapter counts as having no selected dock tiles.
                    val noDockTiles = binding.dock.dockAdapter?.selectedItems?.isEmpty() ?: true

                    if (noDockTiles) {
                        val recyclerViewAdapter = binding.recyclerView.adapter as MainListRecyclerViewAdapter

                        // no dock tiles and no list tiles selected: leave the unlock state alone
                        if (recyclerViewAdapter.selectedTiles.isEmpty()) return@collectLatest
                    }
                }
                val model = viewModel
                model.viewModelScope.launch { model.launchUnlockStateJob() }
            }
        }

    /**
     * Acts only on false emissions, then clears the dragged and hovered items and the drag target.
     */
    private suspend fun observeDragExit(
        lifecycleOwner: LifecycleOwner,
        flow: SharedFlow<Boolean>,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest {
                if (it) return@collectLatest
                val model = viewModel
                Log.d("MainListFragmentViewMod", "onDragExit() called")
                model.draggedItems.value = emptyList()
                model.hoveredItems.value = emptyList()
                model.dragTarget.value = null
            }
        }
}
