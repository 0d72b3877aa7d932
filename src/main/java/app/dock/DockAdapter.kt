/*
 * A RecyclerView adapter that renders dock tiles and tracks a selection of them in one set, which
 * it shares by reference with every ViewHolder so that bind can draw the selection highlight.
 * toggleSelection and clearSelection change that set and publish its size through
 * selectedItemsFlow. openTile plays the unlock animation for locked tiles and passes a kind-0
 * DockTask, which launches the tile, to SecurityPrompts.runAuthenticated. startDrag hands the
 * tiles to the application's DragDropManager. DiffCallback matches rows by tile id.
 */
package app.dock

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.drawer.query.TileEntity
import app.icon.loadIconDrawable
import app.insets.AppComponentProvider
import app.mainlist.viewholder.attachDragTouch
import app.security.SecurityPrompts
import app.ixtenia.IxteNiaAdapter
import app.ixtenia.IxteNiaViewHolder
import app.tiledrag.TilesDragData
import app.ui.binding.DockItemBinding
import app.ui.listeners.AppEditScreenManager
import usage.DurationFormatter
import com.evbetro.uicomponents.old.customviews.ThemeableLottieView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.roundToInt
import brarinex.DragController

/**
 * Adapter for the dock's tiles. Supports selecting several tiles, dragging the selection
 * and opening a tile (after unlocking it when it is locked).
 */
class DockAdapter(
    scope: LifecycleCoroutineScopeImpl,
    private val appEditScreenManager: AppEditScreenManager,
    private val getIcon: ActivityResultLauncher<Intent>,
    private val launcher: DragController,
    private val fragmentManager: FragmentManager
) : IxteNiaAdapter<DockItemViewEntity, DockAdapter.ViewHolder>(scope, DiffCallback()) {

    /**
     * Called by startDrag with the dragged tiles, and only when the drag actually starts.
     */
    var onSelectionChanged: ((List<TileEntity>) -> Unit)? = null
    var onListChanged: ((List<TileEntity>) -> Unit)? = null

    private val scope: CoroutineScope = scope

    /**
     * Holds the number of selected tiles, not which ones. toggleSelection sets it to the set's new
     * size and clearSelection resets it to 0.
     */
    private val _selectedItemsFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedItemsFlow: StateFlow<Int> = _selectedItemsFlow.asStateFlow()

    /**
     * Every ViewHolder reads this same instance, so a change here does not redraw other rows on
     * its own; that is why clearSelection notifies the affected positions. Membership uses
     * TileEntity equality.
     */
    private val selectedItems = mutableSetOf<TileEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each handler receives this adapter and this holder's binding, so every created holder
        // gets its own three handlers.
        val click = DockItemClickHandler(this, binding)
        val longClick = DockLongClickHandler(this, binding)
        val startDrag = DockStartDragHandler(this, binding)
        return ViewHolder(binding, selectedItems, longClick, click, startDrag)
    }

    class ViewHolder(
        private val binding: DockItemBinding,
        private val selectedItems: MutableSet<TileEntity>,
        longClick: DockLongClickHandler,
        click: DockItemClickHandler,
        startDrag: DockStartDragHandler
    ) : IxteNiaViewHolder<DockItemViewEntity>(binding.root) {
        /**
         * Each listener reads adapterPosition when the event fires rather than capturing it at
         * bind time, because holders are recycled. NO_POSITION, for example when the row has been
         * removed or layout is pending, skips the action.
         */
        init {
            with(binding.root) {
                setOnClickListener {
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION)
                        click.invoke(pos)
                }
                setOnLongClickListener {
                    val pos = adapterPosition
                    // Returning false when there is no position leaves the long press unconsumed.
                    if (pos != RecyclerView.NO_POSITION) longClick.invoke(pos) else false
                }
                attachDragTouch { val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) startDrag.invoke(pos) }
            }

            // Colors are set once per holder here rather than on every bind. The second call
            // targets key paths under active_outline with the alternate color set, after the
            // wildcard set.
            binding.run {
                fingerprintView.setKeyPathColors(
                    arrayOf("**"),
                    R.color.dock_lock_overlay_color,
                    R.color.dock_lock_base_color,
                    R.color.dock_lock_detail_color,
                    R.color.dock_lock_accent_color
                )

                fingerprintView.setKeyPathColors(
                    arrayOf("active_outline", "**"),
                    R.color.dock_lock_alt_outline,
                    R.color.dock_lock_alt_fill,
                    R.color.dock_lock_alt_detail,
                    R.color.dock_lock_alt_accent
                )
            }
        }

        override suspend fun bindItem(item: DockItemViewEntity) = bind(item)

        /**
         * Binds the lock overlay, notification dot, icon sizes, usage label and progress,
         * selection highlight and icon of one [DockItemViewEntity].
         */
        suspend fun bind(entity: DockItemViewEntity) {
            binding.run {
                fingerprintView.apply {
                    // The overlay is visible only for locked tiles, and t() is called only in that
                    // case.
                    visibility = if (entity.locked) View.VISIBLE else View.GONE

                    if (entity.locked) {
                        t()
                    }

                    clipToOutline = true
                }

                dockNotificationDot.visibility = when(entity.showNotificationDot) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

                // The dimension resolves to float pixels and is rounded; for example, 47.6 becomes
                // a 48 px width and height.
                val pixelSize = (if (entity.largeTiles) R.dimen.dockAppIconSize else R.dimen.dockAppIconSizeSmall).let { id ->
                    itemView.resources.getDimension(id).roundToInt()
                }
                dockAppIcon.run {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = pixelSize
                        height = pixelSize
                    }
                }

                val pixelSize2 = (if (entity.largeTiles) R.dimen.usage_stats_label_size else R.dimen.usage_stats_label_size_small).let { id ->
                    itemView.resources.getDimension(id).roundToInt()
                }

                dockAppIcon.run {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = pixelSize2
                        height = pixelSize2
                    }
                }

                dockAppIcon.contentDescription = entity.tileEntity.label

                val duration = entity.usageTime

                val context = root.context
                val formattedDuration = DurationFormatter.formatDurationSpans(duration, context, 6)
                label.text = formattedDuration
                // toMinutes truncates, so a usage of 90 seconds gives 1 minute.
                val durationMinutes = duration.toMinutes().toInt()
                usageProgress.setUsageTime(durationMinutes)
                val usageLimit = entity.usageLimit
                usageProgress.setUsageLimit(usageLimit.limit)

                // A limit of -1 means no limit, and the formatted text label is shown. Any other
                // limit, for example 30, hides the label and shows the progress view instead.
                val hasLimit = usageLimit.limit != -1
                label.visibility = if(hasLimit) View.GONE else View.VISIBLE
                usageProgress.visibility = if (hasLimit) View.VISIBLE else View.GONE

                // The foreground is set to null when the tile is not selected, so a recycled
                // holder does not keep the highlight from the row it showed before.
                root.foreground = if (entity.tileEntity in selectedItems) ResourcesCompat.getDrawable(root.resources, R.drawable.dock_shortcut_background, null) else null
                guideline.setGuidelinePercent(entity.iconPositionPercentFromTop)
                root.layoutParams = root.layoutParams.apply { width = entity.width }

                val drawable = entity.drawable.loadIconDrawable(itemView.context)
                dockAppIcon.run {
                    canTint = entity.drawable.canTint
                    // mutate() gives this view its own drawable state, so tinting it here does not
                    // change other drawables that share the same constant state.
                    iconDrawable = drawable?.mutate()
                    applyIcon()
                }

                binding.root.setDockItem(entity)

            }
        }
    }

    /**
     * Adds the tile if it is absent and removes it if present. Only the given view's foreground is
     * updated directly, with no rebind, and then the count is published. Example: with {A},
     * toggling B gives {A, B} and a count of 2; toggling A next gives {B} and 1.
     */
    fun toggleSelection(view: View, tile: TileEntity) {
        val set = selectedItems
        if(tile !in set)
            set.add(tile)
        else
            set.remove(tile)

        val drawable = if(tile in set) ResourcesCompat.getDrawable(view.resources, R.drawable.dock_shortcut_background, null) else null
        view.setForeground(drawable)
        _selectedItemsFlow.value = set.size
    }

    fun openTile(item: DockItemViewEntity, binding: DockItemBinding) {
        val locked = item.locked
        // The animation starts before the authentication call. The locked flag is also passed to
        // runAuthenticated, together with a DockTask of kind 0 whose run launches the tile
        // anchored at this binding's root.
        if (locked) {
            playUnlockAnimation(binding, item, binding.fingerprintView)
        }
        val context = binding.root.context
        SecurityPrompts.runAuthenticated(context, locked, DockTask(0, item.tileEntity, binding))
    }

    /**
     * Selection listeners are told only when startDragDrop returns true, which it does not while
     * another drag is already in progress or when the framework refuses the drag.
     */
    fun startDrag(view: View, items: Set<TileEntity>) {
        val list = items.toList()
        val dragData = TilesDragData(list.toSet())
        // The cast requires the Application to implement AppComponentProvider and throws
        // ClassCastException otherwise.
        val dragDropManager = (view.context.applicationContext as AppComponentProvider).dragDropManager()
        if (dragDropManager.startDragDrop(view, dragData, 0)) {
            onSelectionChanged?.invoke(list)
        }
    }

    /**
     * A setSpeed of 2.0 doubles the playback rate. The listener receives the binding and the item
     * as well as the view.
     */
    fun playUnlockAnimation(binding: DockItemBinding, item: DockItemViewEntity, view: ThemeableLottieView) {
        view.l(UnlockAnimationListener(binding, item, view))
        view.setSpeed(2.0f)
        view.t()
        view.r()
    }

    fun clearSelection() {
        // The early return avoids notifying rows and re-emitting 0 when nothing is selected.
        if (selectedItems.isEmpty()) return

        // Get positions of selected items
        val positions = selectedItems.map { selectedItem ->
            currentList.indexOfFirst { it.tileEntity.id == selectedItem.id }
        }.filter { it != -1 }

        selectedItems.clear()
        positions.forEach { notifyItemChanged(it) }
        _selectedItemsFlow.value = 0
    }

    /**
     * A [DiffUtil.ItemCallback] that matches items by tile id and compares their contents by equality.
     */
    class DiffCallback : DiffUtil.ItemCallback<DockItemViewEntity>() {
        /**
         * Matching by id lets a tile whose fields changed be treated as an update of the same row
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: DockItemViewEntity, newItem: DockItemViewEntity): Boolean =
            oldItem.tileEntity.id == newItem.tileEntity.id

        override fun areContentsTheSame(oldItem: DockItemViewEntity, newItem: DockItemViewEntity): Boolean =
            oldItem == newItem
    }
}
