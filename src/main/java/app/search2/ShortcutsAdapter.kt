/*
 * Shows shortcut tiles and turns user actions on them into ShortcutEvent values. These are queued
 * on an unlimited channel and read through eventFlow. Each holder gets its own tap and long-press
 * listeners. shortcutClick asks the DragController for approval when a shortcut needs
 * confirmation, and otherwise launches at once. launchShortcut briefly masks locked tiles and
 * passes the actual opening to DialogLauncher, whose Runnable sends OpenShortcut.
 */
package app.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.launcher.getAppLabel
import app.ixtenia.IxteNiaAdapter
import app.ixtenia.IxteNiaHolder
import app.ui.binding.IconTextBinding
import com.evbetro.common.managers.theme.ThemeManager
import gesture.longpress.LongPressCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import brarinex.DragController

internal class ShortcutsAdapter(
    private val lifecycleScope: LifecycleCoroutineScopeImpl,
    private val repository: DragController,
    private val fragmentManager: FragmentManager,
) : IxteNiaAdapter<ShortcutItem>(
    lifecycleScope,
    diffUtilItemCallback = ShortcutDiffCallback(),
) {

    /**
     * With unlimited capacity, trySend from listeners never fails for lack of room; receiveAsFlow
     * hands each event to only one collector.
     */
    val events = Channel<ShortcutEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val iconTextBinding = IconTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false )
        val shortcutViewHolder = ShortcutViewHolder(iconTextBinding)
        // The listeners hold the holder, not an item, so the item is looked up when the event
        // fires.
        iconTextBinding.root.setOnClickListener(
            PermissionResult(this, shortcutViewHolder, parent))
        val itemLongClickListener = ItemLongClickListener(
            this, shortcutViewHolder, iconTextBinding)
        iconTextBinding.root.setOnLongClickListener(itemLongClickListener)
        return shortcutViewHolder
    }

    suspend fun shortcutClick(
        shortcutViewHolder: ShortcutViewHolder,
        view: View, parent: ViewGroup
    ) {
        // A holder without a valid adapter position makes the click do nothing.
        val shortcut = currentList.getOrNull(shortcutViewHolder.bindingAdapterPosition)
            ?: return

        // Only shortcuts flagged needsConfirm go through package approval; an approved package
        // launches directly.
        if (shortcut.needsConfirm) {
            val packageName = shortcut.appShortcutId.packageName
            val hasBeenApproved = repository.isPackageApproved(packageName)
            if (hasBeenApproved) {
                launchShortcut(parent.context, shortcutViewHolder, shortcut /*launch shortcuts*/)
            } else {
                val packageLabel = getAppLabel(view.context, packageName)
                // The callback runs the same launch once approval is granted through the request
                // below.
                val appCallback = LongPressCallback({
                    launchShortcut(parent.context, shortcutViewHolder, shortcut)
                }, 3)
                repository.requestApproval(packageName, packageLabel, fragmentManager, true, false, 5, appCallback)
            }
        } else {
            launchShortcut(parent.context, shortcutViewHolder, shortcut)
        }
    }

    class ShortcutViewHolder(val binding: IconTextBinding) :
        IxteNiaHolder(binding.root) {
        /**
         * Shared singleton, created from the application context by the first holder that finds
         * none; later holders reuse it.
         */
        private val themeManager: ThemeManager

        init {
            val context = binding.root.context
            if (ThemeManager.instance == null) {
                val applicationContext = context.applicationContext
                ThemeManager.instance = ThemeManager(applicationContext)
            }
            themeManager = ThemeManager.instance!!
        }

        override suspend fun bind(item: Any?) {
            // The unchecked cast assumes this adapter binds only ShortcutItem values.
            val shortcutItem = item as ShortcutItem
            val theme = themeManager

            if (shortcutItem.highlighted) {
                val backgroundRes = TileStyles.highlightedBackground(theme)
                binding.root.setBackgroundResource(backgroundRes)
            } else {
                val backgroundRes = TileStyles.defaultBackground(theme)
                binding.root.setBackgroundResource(backgroundRes)
            }
            binding.icon.setImageDrawable(shortcutItem.icon)

            val label = shortcutItem.label
            binding.icon.contentDescription = label

            // matchedPartLength is passed to the label styling along with the theme.
            val query = TileStyles.highlightLabel(theme, label, shortcutItem.matchedPartLength)
            binding.labelText.text = query
            // GONE rather than INVISIBLE, so unlocked tiles reserve no space for the lock icon.
            binding.searchLockIcon.visibility = if (shortcutItem.locked) View.VISIBLE else View.GONE

        }
    }

    /**
     * Locked items show a placeholder icon and text for 3000 ms, then get their real icon and
     * label back; unlocked items return at once.
     */
    private suspend fun showItemWithDelay(viewHolder: ShortcutViewHolder, item: ShortcutItem) {
        if (!item.locked) {
            return
        }
        viewHolder.binding.icon.setImageResource(R.drawable.id_ic_eye_off)
        viewHolder.binding.labelText.setText(R.string.error_content_description)
        delay(3000L)
        viewHolder.binding.icon.setImageDrawable(item.icon)
        viewHolder.binding.labelText.setText(item.label)
    }

    private fun launchShortcut(context: Context, viewHolder: ShortcutViewHolder, item: ShortcutItem) {
        // The masking coroutine runs alongside the DialogLauncher call and is not awaited; it is
        // tied to the lifecycle scope.
        lifecycleScope.launch {
            showItemWithDelay(viewHolder, item)
        }
        DialogLauncher.launch(context, item.locked, Runnable { open(item) })
    }

    private fun open(item: ShortcutItem) {
        // On the unlimited channel this enqueues immediately; collectors of eventFlow receive it.
        events.trySend(ShortcutEvent.OpenShortcut(item.appShortcutId))
    }

    /**
     * Items are matched by shortcut id, and a matched item is rebound only when the old and new
     * items are not equal.
     */
    class ShortcutDiffCallback : DiffUtil.ItemCallback<ShortcutItem>() {
        override fun areItemsTheSame(oldItem: ShortcutItem, newItem: ShortcutItem) : Boolean =
            oldItem.appShortcutId == newItem.appShortcutId

        override fun areContentsTheSame(oldItem: ShortcutItem, newItem: ShortcutItem) : Boolean =
            oldItem == newItem

    }
}
