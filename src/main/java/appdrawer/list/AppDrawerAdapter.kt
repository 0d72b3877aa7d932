/*
 * Binds AppTileViewEntity rows into tiles inflated from item_app. Each holder gets one
 * AppItemClickHandler when it is created, and that handler reads the holder's item, which
 * onBindViewHolder replaces on every bind, so a click acts on the last bound entity. The name,
 * lock state, notification count and usage time are set during binding, while the icon is filled
 * in later by a coroutine in the supplied scope. DiffUtil treats rows with the same appComponent
 * as the same app.
 */
package appdrawer.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.drawer.AppTileViewEntity
import app.icon.loadIconDrawable
import app.drawer.query.TileEntity
import com.evbetro.uicomponents.view.BlurTileView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppDrawerAdapter(
    private val context: Context,
    val scope: CoroutineScope,
    val dockListener: AppItemClickListener,
) : androidx.recyclerview.widget.ListAdapter<
    AppTileViewEntity,
    AppDrawerAdapter.AppViewHolder,
    >(
    AppItemDiffCallback(),
) {
    private val resolveInfoList = mutableListOf<TileEntity>()

    // Click listener interface
    fun interface AppItemClickListener {
        fun onAppClick(appClickHandler: AppTileViewEntity)
    }

    /**
     * This listener is optional. When it is set, a click first reports the component converted by
     * toComponentInfo, and dockListener runs after it.
     */
    var onItemClickListener: ((TileEntity) -> Unit)? = null

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = getItem(position)
        // The click handler reads this field, so it must be updated on every bind for a recycled
        // holder to report the right entity.
        holder.apply { this.item = item }
        val view = holder.itemView.findViewById<BlurTileView>(R.id.appLayout)
        view.setAppName(item.appComponent.label)
        view.setLocked(item.locked)

        // The icon is set only after loadIconDrawable completes inside scope, so binding returns
        // before the icon appears. The drawable's canTint flag is passed along with it.
        scope.launch {
            val iconDrawable = loadIconDrawable(
                item.drawable,
                context,
            )
            view.iconView.setIcon(
                iconDrawable,
                item.drawable.canTint,
            )
        }

        view.setNotificationCount(
            item.notificationCount,
        )

        view.setUsageTime(
            item.usageTime,
        )

        // The foreground is cleared on each bind, so a recycled view does not keep one from an
        // earlier row.
        holder.itemView.findViewById<BlurTileView>(R.id.appLayout).setForeground(null)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AppViewHolder {
        val view =
            LayoutInflater
                .from(
                    parent.context,
                ).inflate(
                    R.layout.item_app,
                    parent,
                    false,
                )
        val blurTileView = view
        val holder =
            AppViewHolder(
                blurTileView,
            )

        // item stays null until onBindViewHolder runs for this holder.
        holder.apply {
            item = null
        }
        // Click listener
        blurTileView.setOnClickListener(
            AppItemClickHandler(
                holder = holder,
                adapter = this,
            ),
        )
        return holder
    }

    inner class AppViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        var item: AppTileViewEntity? = null
    }

    class AppItemDiffCallback : DiffUtil.ItemCallback<AppTileViewEntity>() {
        /**
         * Identity depends only on appComponent, so a change to the label or lock state updates
         * the row in place instead of removing and re-inserting it.
         */
        override fun areItemsTheSame(
            oldItem: AppTileViewEntity,
            newItem: AppTileViewEntity,
        ): Boolean = oldItem.appComponent == newItem.appComponent

        /**
         * Contents match only when the whole entities are equal and the labels are equal. For
         * example, renaming "Mail" to "Email" triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: AppTileViewEntity,
            newItem: AppTileViewEntity,
        ): Boolean =
            oldItem == newItem &&
                oldItem.appComponent.label == newItem.appComponent.label
    }
}
