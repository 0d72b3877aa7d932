/*
 * Adapter for an app drawer list with three kinds of rows: app tiles, letter section headers and a
 * spacer, chosen by the view type each item reports. For tile rows, onCreateViewHolder builds
 * click, long-click and drag callbacks. With nothing selected, these launch the app or open a
 * per-app action menu; once any tile is selected, they toggle selection or open a bulk menu.
 * Selection is shared state: selectedItems holds the chosen entries, selectedCountFlow mirrors its
 * size, and setTileSelected paints the overlay both when a tile is toggled and when it is rebound.
 * DiffCallback matches tiles by component id and headers by letter, so an update only rebinds rows
 * whose shown fields changed.
 */
package com.evbetro.kotlintiles.ui

import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import appcomponents.AppComponentEntity
import app.ui.listeners.AppEditScreenManager
import appinfo.createAppInfoItem
import com.evbetro.common.RatioApp
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.ui.l3fastscroll.FastScrollData.FastScrollItem
import com.evbetro.uicomponents.view.BlurTileView
import componentmap.toComponentInfo
import app.ui.binding.TextRowBinding
import dragtouch.attachDragTouch
import app.icon.IconSpec
import icons.loadIconDrawable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.launcher.LauncherItem
import security.SecurityPrompts
import shortcuts.ShortcutRequest
import app.ixtenia.IxteNiaAdapter
import ixtenia.IxteNiaViewHolder
import themeutils.themeColor
import app.drawer.HideAppItemLauncher
import app.drawer.ItemClickListener
import app.drawer.ItemLongClickListener
import app.drawer.TileRunnable
import tilelabels.tileUsageLabel
import app.drawer.query.TileEntity
import timber.log.Timber
import app.usage.UsageLimitEntity
import brarinex.DragController

/**
 * The scope goes to the base adapter together with DiffCallback, and clicks also use it to launch
 * apps.
 */
class BottomSheetRecyclerViewAdapter(
    private val context: Context,
    private val scope: LifecycleCoroutineScope,
    val appEditScreenManager: AppEditScreenManager,
    val getIcon: ActivityResultLauncher<Intent>,
    val brariNexManager: DragController,
    val fragmentManager: FragmentManager,
    val onAppClick: (LauncherItem.AppEntry) -> Unit
) : IxteNiaAdapter<FastScrollItem>(
    scope, DiffCallback()
) {

    /**
     * Hook that onBindViewHolder calls for every holder type, before the base class binds the
     * item.
     */
    fun interface BindListener {
        fun onBind(holder: RecyclerView.ViewHolder)
    }

    /**
     * Row models carried in FastScrollItem.item; each holder casts item.item to the subtype it
     * expects, so a view type that does not match its model throws ClassCastException at bind or
     * click time. Placeholder falls into the else branch of both DiffCallback checks, so it never
     * counts as the same item.
     */
    sealed class AppDrawerItem {
        data class SectionHeader(
            val letter: String
        ) : AppDrawerItem()

        object Placeholder : AppDrawerItem()

        /**
         * Being a data class, equality compares every field, and selectedItems.contains and remove
         * rely on it: a stored entry matches only when all fields, such as notificationCount, are
         * still equal.
         */
        data class AppTileViewEntity(
            val appComponent: AppComponentEntity,
            val label: String,
            val drawable: IconSpec,
            val notificationCount: Int,
            val usageTime: Int,
            val usageLimit: UsageLimitEntity,
            val locked: Boolean,
            val isNew: Boolean
        ) : AppDrawerItem()


    }
    /**
     * Holder for tile rows; listeners are attached once per created view and get this holder
     * together with the callbacks built in onCreateViewHolder.
     */
    inner class VH(
        view: View,
        onLongClick: (Int) -> Boolean,
        onClick: (Int) -> Unit,
        onDrag: (Int) -> Unit
    ) : IxteNiaViewHolder<FastScrollItem>(view) {

        init {
            view.setOnClickListener(ItemClickListener(this, onClick))
            view.setOnLongClickListener(ItemLongClickListener(this, onLongClick))

            view.attachDragTouch(DragStartCallback(this, onDrag))
        }

        /**
         * The alpha comes from a float dimension resource read on every call; bind passes false,
         * so a recycled view always comes back to full opacity.
         */
        private fun setDimmed(dimmed: Boolean) {
            val tv = TypedValue()
            context.resources.getValue(R.dimen.dimmed_alhpa_tile, tv, true)
            val dimmedAlpha = tv.float
            itemView.alpha = if (dimmed) dimmedAlpha else 1.0f
        }

        /**
         * Every visual property is set again from the entity, because a recycled view still shows
         * whatever tile it held before.
         */
        override suspend fun bind(item: FastScrollItem) {

            val btv = item.item as AppDrawerItem.AppTileViewEntity

            val btv_inner = itemView.findViewById<BlurTileView>(R.id.tile)
            btv_inner.theme.showNewTag = btv.isNew


            btv_inner.theme.invalidate()
            btv_inner.setAppName(btv.label)
            btv_inner.setLocked(btv.locked)
            btv_inner.setNotificationCount(btv.notificationCount)


            btv_inner.setUsageTime(btv.usageTime)
            btv_inner.setUsageLimit(btv.usageLimit.limit)


            // Selection is rechecked against selectedItems on each bind, so a recycled view does
            // not keep another tile's overlay.
            setTileSelected(this.itemView, selectedItems.contains(btv))

            val icon =
                btv.drawable.loadIconDrawable(this.itemView.context)
            val canTint = btv.drawable.canTint
            val theme = btv_inner.theme


            // canTint travels with the icon so the theme can decide whether to tint it.
            theme.setAppIcon(icon, canTint)



            setDimmed(false)

            // Only a new tile sitting at highlightedPosition gets the flash border; both other
            // branches clear the background, so the border cannot stay on a recycled view.
            if (btv.isNew) {
                if (this.bindingAdapterPosition == highlightedPosition) {
                    btv_inner.background =
                        ContextCompat.getDrawable(context, R.drawable.border_flash)

                    // Fades 0 to 1 and back; with REVERSE and repeatCount 4 there are five passes
                    // (up, down, up, down, up), so the tile ends fully visible.
                    val blink = AlphaAnimation(0f, 1f)
                    blink.duration = 300 // 300ms up, 300ms down
                    blink.startOffset = 20
                    blink.repeatMode = Animation.REVERSE
                    blink.repeatCount = 4  // how many flashes you want
                    blink.interpolator = DecelerateInterpolator()
                    // The listener gets both the adapter and this holder.
                    blink.setAnimationListener(
                        BlurTileAnimationListener(
                            this@BottomSheetRecyclerViewAdapter,
                            this
                        )
                    )
                    itemView.findViewById<BlurTileView>(R.id.tile).startAnimation(blink)


                } else btv_inner.background = null

            } else btv_inner.background = null

        }


    }

    /**
     * Blank row whose height is set at bind time from the screen height, giving free space in the
     * list.
     */
    inner class SpacerViewHolder(
        view: View
    ) : IxteNiaViewHolder<FastScrollItem>(view) {
        override suspend fun bind(item: FastScrollItem) {
            // Returns insets as left, top, right, bottom with zeros for the sides, reading the
            // framework dimensions by name; if a name is not found getIdentifier gives 0, and
            // getDimensionPixelSize(0) throws Resources.NotFoundException.
            @SuppressLint("DiscouragedApi", "InternalInsetResource")
            fun getConstressSize(context: Context): List<Int> {
                val navigationBarHeight =
                    context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navigationBarSize = context.resources.getDimensionPixelSize(navigationBarHeight)
                val statusbarheight = context.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
                val statusBarSize = context.resources.getDimensionPixelSize(statusbarheight)
                return listOf(0, statusBarSize, 0, navigationBarSize)
            }

            val constressSize = getConstressSize(itemView.context)
            val statusBarHeight: Int = constressSize[1]
            val displayMetrics = itemView.context.resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            // The factor is read as a raw float from a dimension resource.
            @SuppressLint("ResourceType")
            val factor = context.resources.run {
                val value = TypedValue()
                getValue(R.dimen.free_space_below_tiles, value, true)
                value.float
            }

            // Example: screen height 2400 px, factor 0.3 and a 63 px status bar give (2400 *
            // 0.3).toInt() - 63 = 720 - 63 = 657 px.
            val requiredSpacerSize = (screenHeight * factor).toInt() - statusBarHeight
            // New layout params replace the old ones on every bind, so the height follows the
            // current display metrics.
            itemView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    requiredSpacerSize
                )
        }
    }

    /**
     * Header row; it uses the same dimming rule as tiles so a recycled header is never left faded.
     */
    inner class SectionHeaderViewHolder(
        private val binding: TextRowBinding
    ) : IxteNiaViewHolder<FastScrollItem>(binding.root) {

        override suspend fun bind(item: FastScrollItem) {
            val letter = (item.item as AppDrawerItem.SectionHeader).letter
            binding.textView.text = letter
            setDimmed(false)
        }

        private fun setDimmed(dimmed: Boolean) {
            val tv = TypedValue()
            context.resources.getValue(R.dimen.dimmed_alhpa_tile, tv, true)
            val dimmedAlpha = tv.float
            itemView.alpha = if (dimmed) dimmedAlpha else 1.0f
        }
    }

    /**
     * Tells DiffUtil which rows are the same entity and whether their shown content changed.
     */
    class DiffCallback : DiffUtil.ItemCallback<FastScrollItem>() {
        override fun areItemsTheSame(oldItem: FastScrollItem, newItem: FastScrollItem): Boolean {
            val ol = oldItem.item
            val nl = newItem.item
            return when {
                // Tiles are the same item when the component id matches, so a new label or icon
                // shows up as a change, not a removal plus an insertion.
                ol is AppDrawerItem.AppTileViewEntity && nl is AppDrawerItem.AppTileViewEntity -> (ol.appComponent.componentId == nl.appComponent.componentId)

                ol is AppDrawerItem.SectionHeader && nl is AppDrawerItem.SectionHeader -> ol.letter == nl.letter
                else -> false
            }
        }

        /**
         * isNew and appComponent are not compared, so a change in only those fields does not lead
         * to a rebind.
         */
        override fun areContentsTheSame(oldItem: FastScrollItem, newItem: FastScrollItem): Boolean {
            val ol = oldItem.item
            val nl = newItem.item
            return when {
                ol is AppDrawerItem.AppTileViewEntity && nl is AppDrawerItem.AppTileViewEntity -> (
                        ol.drawable == nl.drawable && ol.label == nl.label
                                && ol.locked == nl.locked && ol.notificationCount == nl.notificationCount
                                && ol.usageTime == nl.usageTime && ol.usageLimit == nl.usageLimit

                        )

                ol is AppDrawerItem.SectionHeader && nl is AppDrawerItem.SectionHeader -> ol.letter == nl.letter
                else -> false
            }
        }
    }

    /**
     * The private writable count, exposed read-only as selectedCountState; it is updated after
     * each toggle and after clearSelection.
     */
    private val selectedCountFlow = MutableStateFlow(0)
    var onItemSelected: ((TileEntity) -> Unit)? = null
    var bindListener: BindListener? = null
    val selectedCountState: StateFlow<Int> = selectedCountFlow.asStateFlow()
    /**
     * An empty list is normal mode (click launches, long press opens the app menu); any entry
     * switches clicks into selection mode.
     */
    val selectedItems: MutableList<AppDrawerItem.AppTileViewEntity> = mutableListOf()
    /**
     * Compared with bindingAdapterPosition in VH.bind; NO_POSITION marks that no tile is
     * highlighted.
     */
    var highlightedPosition: Int = RecyclerView.NO_POSITION


    /**
     * onCreateViewHolder maps 1 to a tile, 2 to a section header, and anything else to a spacer.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
      return item.viewType
    }



    /**
     * Supplies the drawable id for the selection overlay.
     */
    private val themeManager = ThemeManager.getInstance(context)
    companion object {


        // Adds the entry if absent and removes it otherwise, then repaints the given view and
        // publishes the size. Example: with [A] selected, toggling B gives [A, B] and count 2;
        // toggling A then gives [B] and count 1.
        private fun toggleSelection(
            rootView: View,
            entry: AppDrawerItem.AppTileViewEntity,
            adapter: BottomSheetRecyclerViewAdapter
        ) {
            val isCurrentlySelected = adapter.selectedItems.contains(entry)
            val selectedItems = adapter.selectedItems

            if (!isCurrentlySelected) {
                selectedItems.add(entry)
            } else {
                selectedItems.remove(entry)
            }

            adapter.setTileSelected(rootView, selectedItems.contains(entry))
            adapter.selectedCountFlow.value = selectedItems.size
        }

         // A locked tile has its state reset before the prompt; the locked flag and a TileRunnable
         // for this tile are handed to SecurityPrompts.
         private fun launchApp(
            adapter: BottomSheetRecyclerViewAdapter,
            tile: BlurTileView,
            entry: AppDrawerItem.AppTileViewEntity,
        ) {
            if (entry.locked)
                 tile.resetState()
            SecurityPrompts.launch(tile.context, entry.locked,
                TileRunnable(entry, tile, adapter, 0))

        }



         // All selected entries become a single ShortcutRequest of component infos, shown through
         // the application's shortcut launcher at the anchor; the application context must be a
         // RatioApp or the cast throws.
         private fun showBulkMenu(
            adapter: BottomSheetRecyclerViewAdapter,
            anchor: View,
             selectedApps: List<AppDrawerItem.AppTileViewEntity>,
        ) {

            val components = selectedApps.map { it.appComponent }
               val req =
                   ShortcutRequest(components.map { it.toComponentInfo() })
            (anchor.context.applicationContext as RatioApp)
                .shortcutLauncher()
                .launch(anchor, req, 0)

        }
 }

    /**
     * Sets the theme overlay as the tile's foreground, or null to clear it.
     */
    private fun setTileSelected(
        view: View,
        selected: Boolean
    ) {

        view.findViewById<BlurTileView>(R.id.tile).foreground =  if (!selected) null else ResourcesCompat.getDrawable(
            view.resources,
            themeManager.themeColor(),
            null
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IxteNiaViewHolder<FastScrollItem> {

        return when (viewType) {
            1 -> {

            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.blur_tile_layout, parent, false)

                // Long press has three outcomes: with no selection it opens the per-app menu, on a
                // selected tile it opens the bulk menu, and on any other tile it adds that tile to
                // the selection; it always returns true, so the press counts as handled.
                val onLongClick :(Int)-> Boolean =   { position: Int ->
                    val entry = (getItem(position).item as AppDrawerItem.AppTileViewEntity)
                    if (this.selectedItems.isEmpty()) {
                        val menuContext = rootView.context
                        val appComponent = entry.appComponent
                        val componentName = appComponent.componentName
                        // Menu order: three fixed actions, then the usage action when it applies,
                        // then a trailing action, with app info put in front when the tile has
                        // notifications. Example: another app's tile with 2 notifications gives
                        // app info, the three fixed actions, usage, trailing.
                        val actions = mutableListOf(
                            ActionItem(
                                menuContext.getString(2131888049),
                                ContextCompat.getDrawable(menuContext, 2131231325),
                                HideAppItemLauncher(menuContext, this, componentName)
                            ),
                            ActionItem(
                                context.getString(2131888053),
                                ContextCompat.getDrawable(context, 2131231420),
                                TileMenuAction(rootView, entry, this)
                            ),
                            ActionItem(
                                context.getString(2131888047),
                                ContextCompat.getDrawable(context, 2131231311),
                                EntryMenuAction(this, entry)
                            )
                        )
                        // The usage action is offered only for components from another package
                        // than this app's.
                        if (context.packageName != appComponent.packageName) {
                            actions.add(
                                ActionItem(
                                    tileUsageLabel(context, entry),
                                    ContextCompat.getDrawable(context, 2131231545),
                                    OtherPackageMenuAction(rootView, entry, this)
                                )
                            )
                        }
                        actions.add(
                            ActionItem(
                                context.getString(2131888048),
                                ContextCompat.getDrawable(context, 2131231309),
                                TrailingMenuAction(rootView, entry, this)
                            )
                        )
                        if (entry.notificationCount > 0) {
                            // Index 0 puts app info ahead of every other action.
                            actions.add(0, createAppInfoItem(context, appComponent.componentName))
                        }
                        val menu = ActionMenuBuilder(rootView.context)
                        val anchor = rootView.findViewById<View>(R.id.tile)
                        // getDimension returns pixels, used as the menu's offset from the tile.
                        val offset = rootView.context.resources.getDimension(2131166407)
                        menu.anchor = anchor
                        menu.offset = offset
                        menu.items = actions
                        menu.show()
                    } else {
                        if (this@BottomSheetRecyclerViewAdapter.selectedItems.contains(entry)) {
                            showBulkMenu(
                                this@BottomSheetRecyclerViewAdapter,
                                anchor = rootView,
                                selectedApps = this@BottomSheetRecyclerViewAdapter.selectedItems,
                            )
                        } else {
                            toggleSelection(rootView, entry, this)
                        }


                    }


                    true


                }
                // With no selection a click launches the app on the lifecycle scope; otherwise it
                // only toggles this tile.
                val onClick:(Int)-> Unit = { position: Int ->
                    val entry = (getItem(position).item as AppDrawerItem.AppTileViewEntity)
                    if (this.selectedItems.isEmpty()) {
                        scope.launch {
                            launchApp(
                                this@BottomSheetRecyclerViewAdapter,
                                rootView.findViewById(R.id.tile),
                                entry
                            )
                        }
                    } else {
                        toggleSelection(rootView, entry, this)
                    }
                }

                // Drag toggles the tile and then opens the bulk menu with the selection that
                // results. Example: with [A] selected, dragging B shows the menu for [A, B], while
                // dragging A removes it and passes an empty list.
                val onDrag: (Int) -> Unit = { position: Int ->
                    val entry = (getItem(position).item as AppDrawerItem.AppTileViewEntity)

                    toggleSelection(rootView, entry, this)
                    showBulkMenu(
                        this,
                        anchor = rootView,
                        selectedApps = this.selectedItems
                    )
                }

                // Each callback captures this rootView, so toggleSelection repaints the view owned
                // by this holder.
                VH(rootView, onLongClick, onClick, onDrag)
            }

            // 2  section header
            2 -> try {
                // The header is inflated without a parent; if that throws, the error is logged and
                // a spacer is returned, so creation still yields a holder.
                val binding = TextRowBinding.inflate(LayoutInflater.from(context))
                SectionHeaderViewHolder(binding)
            } catch (e: Exception) {
                Timber.d(e)
                SpacerViewHolder(
                    view = View(context)
                )

            }

            // 0  spacer
            else -> SpacerViewHolder(
                view = View(context)
            )
        }

    }

    /**
     * Does nothing when empty; otherwise it rebinds everything so each tile's bind drops its
     * overlay, then publishes a count of 0.
     */
    fun clearSelection() {
        if (selectedItems.isEmpty()) return
        selectedItems.clear()
        notifyDataSetChanged()
        selectedCountFlow.value  =selectedItems.size
    }



    override fun onBindViewHolder(
        holder: IxteNiaViewHolder<FastScrollItem>,
        position: Int
    ) {

        // The listener sees the holder before the base class binds the item.
        bindListener?.onBind(holder)
        super.onBindViewHolder(holder, position)
    }

 }
