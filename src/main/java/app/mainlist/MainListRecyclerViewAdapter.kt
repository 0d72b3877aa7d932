/*
 * Feeds the main list's RecyclerView with drawer, tile and expanded-tile rows, picked by each
 * item's type, and throws for any other type. Each holder is built with listeners that share the
 * adapter's selection list, selected-count flow and drag/drop flows, so tile and drawer actions
 * report back through these fields. A full bind launches the holder's suspend bind on the
 * adapter's scope, while a DrawerPayload leads to a partial bind instead. Centering is two-step:
 * centerDrawerOnNextLayout stores an action, and whoever invokes it passes the drawer id to
 * onCenteredListener, which also clears the action.
 */
package app.mainlist

import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evbetro.common.data.settings.HorizontalAlignment
import com.evbetro.kotlintiles.R
import app.drawer.query.TilesRepository
import app.mainlist.drawer.TileDiffCallback
import app.mainlist.drawer.DrawerItemClickListener
import app.mainlist.drawer.DrawerItemLongClickListener
import app.mainlist.drawer.ClickGuardAction
import app.mainlist.drawer.refreshTiles
import app.mainlist.viewholder.BaseViewHolder
import app.mainlist.viewholder.DrawerViewHolder
import app.mainlist.viewholder.TileExpandedViewHolder
import app.mainlist.viewholder.TileViewHolder
import app.mainlist.viewholder.attachDragTouch
import app.mainlist.listitem.ListItem
import app.mainlist.listitem.DrawerItem
import app.mainlist.listitem.DrawerPayload
import app.mainlist.listitem.AppListItem
import app.daltezo.DorneDexManager
import app.ui.listeners.AppEditScreenManager
import app.drawer.query.DrawerEntity
import app.drawer.query.TileEntity
import brarinex.DragController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Adapter for displaying list_item items (Apps inside Drawers). Drawers have different
 * display properties than list_item items.
 */
class MainListRecyclerViewAdapter(
    private val context: Context,
    val scope: CoroutineScope,
    private val fragmentManager: FragmentManager,
    private val tilesRepository: TilesRepository,
    private val iconLoader: DorneDexManager,
    private val openDrawerEditor: (drawerEntity: DrawerEntity) -> Unit,
    private val appEditScreenManager: AppEditScreenManager,
    private val getIcon: ActivityResultLauncher<Intent>,
    private val dragController: DragController,
    private val dialogManager: FragmentManager,
    private val onDrawerClick: (TileEntity) -> Unit
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(TileDiffCallback()) {

    /**
     * Pending centering request; CenterDrawerOnLayoutAction sets this back to null after it runs,
     * so the field stays empty until centerDrawerOnNextLayout arms it again.
     */
    var centerDrawerAction: (() -> Unit)? = null
    /**
     * Receives the drawer id when a pending centering action runs; if it is null the request is
     * dropped, but the action is still cleared.
     */
    var onCenteredListener: ((Int) -> Unit)? = null

    /**
     * Applied as the minimum height of expanded-tile views only when they are inflated; changing
     * it later does not resize holders that already exist.
     */
    var itemHeight = 0
    /**
     * The same list instance is handed to every tile holder and to refreshTiles, so selections
     * they make are visible here; refreshSelectedItems empties it.
     */
    private val selectedTiles = arrayListOf<TileEntity>()
    /**
     * Read only when a drawer holder is created, so a change affects new drawer rows, not rows
     * already built; LEFT keeps the inflated layout.
     */
    var alignment: HorizontalAlignment = HorizontalAlignment.LEFT

    /**
     * Given to tile holders through refreshTiles; the extra buffer of 16 lets emitters go on
     * without suspending while collectors lag, and events are not kept when nobody collects.
     */
    private val _dragEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val dragEvents: SharedFlow<Unit> = _dragEvents.asSharedFlow()

    /**
     * Given to each drawer row's ClickGuardAction, with the same buffering as the drag flow.
     */
    private val _dropEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val dropEvents: SharedFlow<Unit> = _dropEvents.asSharedFlow()

    // Number of currently selected tiles.
    private val _selectedCount = MutableStateFlow(0)
    /**
     * Read-only view; tile holders get the mutable flow through refreshTiles, and
     * refreshSelectedItems resets it to 0.
     */
    val selectedCount: StateFlow<Int> = _selectedCount.asStateFlow()

    /**
     * Only arms the request: nothing is centered until the stored action is invoked, and a second
     * call before then replaces the first drawer id.
     */
    fun centerDrawerOnNextLayout(drawerId: Int) {
        Log.v(TAG, "centerDrawerOnNextLayout() called with: drawerId = $drawerId")
        centerDrawerAction = CenterDrawerOnLayoutAction(this, drawerId)
    }

    /**
     * Re-binds the selected tiles that are still in the list and clears the selection.
     */
    fun refreshSelectedItems() {
        // With nothing selected, this skips the list scan and also leaves selectedCount untouched.
        if (selectedTiles.isEmpty()) return

        // Each selected tile is looked up by id among the app rows, and tiles no longer listed map
        // to -1 and are dropped. Because map builds a new list, clearing selectedTiles inside also
        // does not disturb the iteration. For example, selected ids 5 and 9, with 5 at position 3
        // and 9 gone, give [3, -1], then [3], so only row 3 is rebound.
        selectedTiles
            .map { tile ->
                currentList.indexOfFirst { it is AppListItem && it.app.id == tile.id }
            }
            .filter { it >= 0 }
            .also { selectedTiles.clear() }
            .forEach(::notifyItemChanged)

        // Reset after notifying, however many rows were found.
        _selectedCount.value = 0
    }

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {})
    }

    /**
     * The item's type picks the branch in onCreateViewHolder: 0 is a drawer, 1 is a tile, 2 is an
     * expanded tile.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onBindViewHolder(totalHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder from onCreateViewHolder is a BaseViewHolder; any other
        // holder throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val holder = totalHolder as BaseViewHolder<DrawerPayload>
        val listItem = getItem(position)

        // UNDISPATCHED runs bindSuspend on the calling thread at once, up to its first suspension,
        // so the row starts filling in during this call rather than after a dispatch; the job is
        // kept on the holder.
        holder.job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            holder.bindSuspend(listItem)
        }

        val isDrawer = holder is DrawerViewHolder
        // animateAppear is shared by all tile holders. While it is true, each drawer bind also
        // starts bindDrawer, which turns the flag off after its delay, so drawers bound later skip
        // this step.
        if (TileViewHolder.animateAppear && isDrawer) {
            scope.launch {
                bindDrawer(holder as DrawerViewHolder, listItem as DrawerItem)
            }
        }
    }

    override fun onBindViewHolder(
        totalHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        @Suppress("UNCHECKED_CAST")
        val holder = totalHolder as BaseViewHolder<DrawerPayload>
        // Only the first payload is checked; an empty list gives null and falls through to a full
        // bind.
        val payload = payloads.firstOrNull()

        if (payload is DrawerPayload) {
            holder.bindPartial(payload)
        } else {
            // The base implementation forwards to the two-argument onBindViewHolder, which
            // relaunches bindSuspend.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Used to decide which ViewHolder based on the ListItem set to be inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = context.run{
        this@MainListRecyclerViewAdapter.run {
            when (viewType) {
                0 ->
                    DrawerViewHolder.create(context).apply {
                        // One callback instance is shared by this drawer row's click, long-click
                        // and drag-touch handlers.
                        val drawerCallback = DrawerHolderCallback(this@MainListRecyclerViewAdapter, this)
                        // The click handler gets refreshSelectedItems as a callback; the scope
                        // must really be a LifecycleCoroutineScopeImpl, or creating the row throws
                        // ClassCastException.
                        binding.drawerItem.setOnClickListener(
                            DrawerItemClickListener(
                                drawerCallback,
                                scope as LifecycleCoroutineScopeImpl,
                                this,
                                tilesRepository,
                                { refreshSelectedItems() }
                            )
                        )
                        // The long-press handler is given the fragment manager and the drawer
                        // editor callback.
                        binding.drawerItem.setOnLongClickListener(
                            DrawerItemLongClickListener(
                                drawerCallback,
                                scope as LifecycleCoroutineScopeImpl,
                                this,
                                fragmentManager,
                                tilesRepository,
                                openDrawerEditor
                            )
                        )
                        // Drag handling on the row is given _dropEvents, so drops reach dropEvents
                        // collectors.
                        binding.drawerItem.attachDragTouch(
                            ClickGuardAction(
                                drawerCallback,
                                this,
                                parent.context,
                                _dropEvents
                            )
                        )
                        // Starts from the inflated row's current constraints, so only the icon's
                        // constraints change below.
                        val constraintSet = ConstraintSet().apply {
                            clone(binding.drawerItem)
                        }
                        val drawer: View = binding.drawerIcon
                        when (alignment) {
                            // RIGHT sets the bias to 0.0 and places the icon between the label's
                            // end and the arrow's start.
                            HorizontalAlignment.RIGHT -> {
                                // Switches the side of the drawer arrow. Left = right arrow
                                constraintSet.getConstraint(drawer.id).layout.horizontalBias = 0.0f
                                constraintSet.connect(
                                    drawer.id,
                                    ConstraintSet.START,
                                    binding.drawerLabel.id,
                                    ConstraintSet.END
                                );
                                constraintSet.connect(
                                    drawer.id,
                                    ConstraintSet.END,
                                    binding.drawerArrow.id,
                                    ConstraintSet.START
                                )
                            }

                            // Centers the icon across the whole row by tying both sides to the
                            // parent with a bias of 0.5.
                            HorizontalAlignment.CENTER -> {
                                constraintSet.getConstraint(drawer.id).layout.horizontalBias = 0.5f
                                constraintSet.connect(
                                    drawer.id,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                constraintSet.connect(
                                    drawer.id,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                // 0 dp converts to 0 px at any density, so this zeroes only the
                                // left padding and keeps the other three sides.
                                drawer.setPadding(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        0f,
                                        binding.root.context.resources.displayMetrics
                                    ).toInt(),
                                    drawer.paddingTop,
                                    drawer.paddingRight,
                                    drawer.paddingBottom
                                )
                            }
                            else -> {}
                        }
                        // Without this call the edited set would never reach the row's layout.
                        constraintSet.applyTo(binding.drawerItem)
                    }

                // Inflated without a parent, so the XML root's layout params are not applied. The
                // notify lambda reads bindingAdapterPosition when it runs, so it targets the row's
                // current position.
                1 -> TileViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.tile_recyclerview_item, null),
                    selectedTiles,
                    owner = scope as LifecycleCoroutineScopeImpl
                ).also { holder ->
                    holder.refreshTiles(
                        appEditScreenManager,
                        getIcon,
                        _dragEvents,
                        { notifyItemChanged(holder.bindingAdapterPosition) },
                        selectedTiles,
                        _selectedCount,
                        tilesRepository,
                        iconLoader,
                        scope as LifecycleCoroutineScopeImpl,
                        dragController,
                        dialogManager,
                        onDrawerClick
                    )
                }

                // Wired like tile rows, except the holder gets no lifecycle scope while
                // refreshTiles still receives the adapter's scope.
                2 -> TileExpandedViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.tile_expanded_recyclerview_item, null).also{
                        // itemHeight is read here, once, when the view is created.
                        it.minimumHeight = itemHeight
                    },
                    selectedTiles,
                    lifecycleScope = null
                ).also { holder ->
                    holder.refreshTiles(
                        appEditScreenManager,
                        getIcon,
                        _dragEvents,
                        { notifyItemChanged(holder.bindingAdapterPosition) },
                        selectedTiles,
                        _selectedCount,
                        tilesRepository,
                        iconLoader,
                        scope as LifecycleCoroutineScopeImpl,
                        dragController,
                        dialogManager,
                        onDrawerClick
                    )
                }

                else -> throw IllegalArgumentException("View type not valid: $viewType")
            }
        }
    }

    companion object {
        /**
         * Also used by CenterDrawerOnLayoutAction, so both log under the same tag.
         */
        const val TAG = "MainListRecyclerViewAda"
    }
}
