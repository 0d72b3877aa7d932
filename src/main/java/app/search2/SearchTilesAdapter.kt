/*
 * Shows search results as tiles in a RecyclerView and turns taps into app launches. Each
 * ViewHolder passes click, long-click and drag to actions built in onCreateViewHolder, together
 * with the current adapter position. bindItem pushes a tapped item and its root view into
 * clickEvents. A coroutine started in init collects those clicks and asks for fingerprint or
 * biometric confirmation when a tile is locked. It then sends an AppCandidate on authFlow and
 * launches the item. Both channels are rendezvous channels, so a launch waits until something
 * collects authFlow.
 */
package app.search2

import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.icon.loadIconDrawable
import app.mainlist.viewholder.attachDragTouch
import app.ixtenia.IxteNiaAdapter
import app.ixtenia.IxteNiaViewHolder
import app.ui.binding.TileItemBinding
import com.evbetro.common.extensions.AppEntity
import com.evbetro.common.extensions.launchItem
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.search.SearchViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import brarinex.DragController
import kotlin.math.roundToInt

class SearchTilesAdapter(
    val lifecycleScope: LifecycleCoroutineScopeImpl,
    private val viewModel: SearchViewModel,
    private val searchSource: DragController,
    private val fragmentManager: FragmentManager
) : IxteNiaAdapter<SearchTileItemViewEntity, SearchTilesAdapter.ViewHolder>(
    lifecycleScope = lifecycleScope,
    diffCallback = ItemDiffCallback()
) {

    /**
     * Rendezvous channel: the send before each launch suspends until a collector of authFlow takes
     * the value, so the app opens only after that handoff.
     */
    private val authEvents = Channel<AppCandidate>()
    /**
     * receiveAsFlow hands each AppCandidate to only one collector, even if several collect
     * authFlow.
     */
    val authFlow  = authEvents.receiveAsFlow()

    /**
     * Fed by bindItem with the tapped item and the root view that serves as the launch anchor and
     * the source of the context.
     */
    private val clickEvents = Channel<Pair<SearchTileItemViewEntity, View>>()

    init {
        val clickFlow = clickEvents.receiveAsFlow()
        lifecycleScope.launch {
            // mapLatest cancels the handling of an earlier click when a new one arrives, so an
            // authentication still pending for one tile is abandoned if another tile is tapped.
            clickFlow.mapLatest { pair: Pair<SearchTileItemViewEntity, View> ->
                val (item, anchor) = pair
                val context = anchor.context
                // locked tiles need a fingerprint or biometric confirmation before launching
                val authenticated = when {
                    !item.locked -> true
                    else -> {
                        // With no FingerprintManager service, Q and newer fall back to
                        // BiometricCompat; older versions treat the locked tile as not
                        // authenticated, so it never launches.
                        when(val fm = context.getSystemService<FingerprintManager>()) {
                            null -> when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                    val result = BiometricCompat.authenticate(context)
                                    yieldUndispatched()
                                    // A non-null result counts as success, here and in the
                                    // FingerprintCompat branch.
                                    result != null
                                }
                                else -> false
                            }
                            else -> {
                                // A device that has FingerprintManager uses it even on Q and
                                // newer.
                                val result = FingerprintCompat.authenticate(fm)
                                yieldUndispatched()
                                result != null
                            }
                        }
                    }
                }
                // An unlocked item arrives here with authenticated already true and launches
                // straight away.
                if (authenticated) {
                    authEvents.send(AppCandidate)
                    item.appEntity.launchItem(anchor)
                }
            }.collect()
        }
    }

    /**
     * Each holder gets its own action objects built around this adapter and the new binding; they
     * receive the position of the tile that was used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            binding = binding,
            clickAction = IconUpdater(this, binding),
            longClickAction = RatioFetchJob(this, binding),
            dragAction = AppComponentEntity(this, binding)
        )
    }

    class ViewHolder(
        private val binding: TileItemBinding,
        clickAction: (position: Int) -> Unit,
        longClickAction: (position: Int) -> Unit,
        dragAction: (position: Int) -> Unit,
    ) : IxteNiaViewHolder<SearchTileItemViewEntity>(binding.root) {

        private val themeManager = ThemeManager.getInstance(binding.root.context)

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder is being removed or is
                // not yet laid out, so such taps are ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    clickAction(bindingAdapterPosition)
                }
            }
            binding.root.setOnLongClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    longClickAction(bindingAdapterPosition)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            binding.root.attachDragTouch {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    dragAction(bindingAdapterPosition)
                }
            }

            binding.fingerprintView.setKeyPathColors(
                arrayOf("**"),
                2131099976,
                2131099972,
                2131099974,
                2131099978,
            )

            binding.fingerprintView.setKeyPathColors(
                arrayOf("active_outline", "**"),
                2131099975,
                2131099971,
                2131099973,
                2131099977,
            )
        }

        /**
         * Sets visual state in both branches of each choice because a recycled holder keeps
         * whatever the previous item left behind.
         */
        override suspend fun bind(item: SearchTileItemViewEntity) {
            binding.apply {
                fingerprintView.apply {
                    visibility = when {
                        item.locked -> View.VISIBLE
                        else -> View.GONE
                    }
                    when {
                        item.locked -> startAnimation()
                    }
                    clipToOutline = true
                }

                searchNotificationDot.apply {
                    visibility = when {
                        item.showNotificationDot -> View.VISIBLE
                        else -> View.GONE
                    }
                }

                // The dimension is in pixels as a float and is rounded, so a value of 47.6 becomes
                // 48.
                val searchAppIconSize = when {
                    item.largeTiles -> R.dimen.searchAppIconSizeLarge_icon_size
                    else -> R.dimen.searchAppIconSize_icon_size
                }.let { itemView.resources.getDimension(it).roundToInt() }

                // updateIcon later overwrites this width and height with its own dimension, so the
                // final icon size comes from there.
                val params = binding.searchAppIcon.layoutParams as ConstraintLayout.LayoutParams
                params.width = searchAppIconSize
                params.height = searchAppIconSize
                binding.searchAppIcon.layoutParams = params
                viewDual.secondView.apply {
                    setBackgroundResource(
                        TileStyles.tileBackground(themeManager)
                    )
                }
                viewHighlight.secondView.apply {
                    when {
                        item.highlight -> {
                            visibility = View.VISIBLE
                            setBackgroundResource(
                                TileStyles.highlightBackground(themeManager)
                            )
                        }
                        else -> {
                            visibility = View.GONE
                            // Without a highlight, the background comes from a theme attribute:
                            // resolveAttribute fills value, and its resourceId names the drawable
                            // to load.
                            background = TypedValue().let { value ->
                                context.theme.resolveAttribute(2130969869, value, true)
                                ContextCompat.getDrawable(context, value.resourceId)
                            }
                        }
                    }
                }

                // Local helper that styles the label through TileStyles with the matched range;
                // the range comes from textHighlight and may be null.
                fun setLabels(searchHighlightRange: IntProgression?) {
                    searchTitle.text = TileStyles.searchLabel(
                        themeManager = themeManager,
                        label = item.label,
                        searchHighlightRange = searchHighlightRange
                    )
                }

                setLabels(item.textHighlight)
                // Width is reassigned on every bind because tileWidth can differ between items
                // that share a recycled root.
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = item.tileWidth
                }
                updateIcon(binding, item)
            }
        }

        /**
         * Picks the grid-cell or row icon dimension from largeTiles, applies it as both width and
         * height, then loads the drawable from IconSpec and passes whether it can be tinted.
         */
        private suspend fun updateIcon(binding: TileItemBinding, item: SearchTileItemViewEntity) {

            val receiveIconSize = when {
                item.largeTiles -> R.dimen.app_drawer_grid_cell_icon_size
                else -> R.dimen.app_drawer_row_icon_size
            }.let { itemView.resources.getDimension(it).roundToInt() }

            val params = binding.searchAppIcon.layoutParams as ConstraintLayout.LayoutParams
            params.width = receiveIconSize
            params.height = receiveIconSize
            binding.searchAppIcon.layoutParams = params
            binding.searchAppIcon.apply {
                contentDescription = item.label
                setIcon(
                    item.drawable.loadIconDrawable(itemView.context),
                    item.drawable.canTint
                )
            }
        }

        companion object {
            const val defaultFlags = 0
        }
    }

    /**
     * Identity is the launcher item alone, so a changed label or usage keeps the same row and only
     * triggers a rebind.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<SearchTileItemViewEntity>() {
        override fun areItemsTheSame(
            oldItem: SearchTileItemViewEntity,
            newItem: SearchTileItemViewEntity
        ): Boolean {
            return oldItem.appEntity == newItem.appEntity
        }

        override fun areContentsTheSame(
            oldItem: SearchTileItemViewEntity,
            newItem: SearchTileItemViewEntity
        ): Boolean {
            // Data class equality compares all eleven fields, including usageTime and usageLimit,
            // so any change in usage rebinds the tile.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Handles a tapped item: starts the unlock animation for locked tiles, queues the click
         * for the coroutine in init, then marks the app as not new. The entity must be an
         * AppEntity.App, or the cast throws after the click has been queued.
         */
        fun bindItem(
            adapter: SearchTilesAdapter,
            item: SearchTileItemViewEntity,
            binding: TileItemBinding
        ) {
            //set up animations.
            when (item.locked) {
                // Locked tiles play the fingerprint animation at double speed, with a listener
                // tied to this item, while authentication runs from the click flow.
                true -> {
                    binding.fingerprintView.apply {
                        addAnimationListener(PackageInfo2(binding, this, item))
                        setSpeed(2f)
                        startAnimation()
                        runAnimation()
                    }
                }
                false -> {

                }
            }
            // trySend never suspends; on this rendezvous channel it succeeds only when the
            // collector is waiting, otherwise the click is dropped.
            adapter.clickEvents.trySend(item to binding.root)

            (item.appEntity as AppEntity.App).let { appEntry ->
                adapter.viewModel.markAppNotNew(appEntry)
            }
        }
    }
}
