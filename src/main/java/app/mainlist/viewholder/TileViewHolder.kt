/*
 * Binds an app entry to the BlurTileView inside a container this holder builds around the given
 * view. A full bind sets every tile property from the model, marks the tile when it matches one of
 * the selected entities, and may delay its appearance with a fade-in; a partial bind writes only
 * the fields the payload carries. Icons become drawables with the tile style choosing the marker
 * variant, and in a partial bind this runs in the holder's coroutine scope, so the icon is left
 * unchanged when no scope was given.
 */
package app.mainlist.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.drawer.query.TileEntity
import app.icon.asDrawable
import app.launcher.fadeInDelayed
import app.util.accentColor
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.listitem.AppListItem
import com.evbetro.kotlintiles.ui.mainlist.listitem.DrawerPayload
import com.evbetro.kotlintiles.ui.mainlist.listitem.ListItem
import com.evbetro.kotlintiles.ui.mainlist.listitem.TilePartialItem
import com.evbetro.uicomponents.view.BlurTileView
import com.evbetro.uicomponents.view.UsageTileView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 *
 * @param itemView the view to bind
 * @param selectedTiles handles tile selection highlighting
 * @param scope used to launch coroutines
 */
open class TileViewHolder constructor(
    itemView: View,
    private val selectedTiles: List<TileEntity>,
    scope: LifecycleCoroutineScope? = null
) : BaseViewHolder<DrawerPayload>(createContainer(itemView)) {

    /**
     * Held as a plain CoroutineScope; when null, no coroutine work is started by this holder.
     */
    private val scope: CoroutineScope? = scope

    override fun partialBind(partialItem: DrawerPayload) {

        val appItem = partialItem as TilePartialItem
        val tileView = itemView.findViewById<BlurTileView>(R.id.tile1)

        // A null field in the payload means unchanged: only fields present are written to the
        // tile.
        appItem.appName?.let { name -> tileView.setAppName(name) }
        appItem.locked?.let { locked -> tileView.setLocked(locked) }
        scope?.launch {
            appItem.iconSpec?.let { icon ->
                tileView.theme.setAppIcon(
                    icon.asDrawable(
                        itemView.context,
                        appItem.style == UsageTileView.TileStyle.MARKER
                    ),
                    icon.canTint
                )
            }
        }
        appItem.notificationCount?.let { count -> tileView.setNotificationCount(count) }
        appItem.usageTime?.let { time -> tileView.setUsageTime(time) }
        appItem.usageLimit?.let { limit -> tileView.setUsageLimit(limit.limit) }
        appItem.style?.let { style -> tileView.setStyle(style) }
    }

    /**
     * Binds this holder to the item represented by the [item].
     */
    override suspend fun bind(item: ListItem) {
        itemHolder.setListItem(item)

        val appItem = item as AppListItem
        val tileView =
            itemView.findViewById<BlurTileView>(R.id.tile1)

        // determine if this is a selected tile
        val selected = appItem.entity.id?.let { id ->
            selectedTiles.any { tile -> tile.id == id }
        } ?: selectedTiles.any { tile -> tile == appItem.entity }
        val context = itemView.context
        // The shared ThemeManager is created on the first bind, from the application context
        // rather than the view's context.
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        val themeManager = ThemeManager.instance!!

        // Selection matches by id when the entity has one (an entity with id 7 matches any
        // selected tile with id 7) and by equality otherwise; unselected tiles get a null
        // foreground so a recycled view drops an earlier highlight.
        itemView.findViewById<View>(R.id.tile1).foreground =
            if (selected) ResourcesCompat.getDrawable(
                itemView.resources, accentColor(themeManager), null
            )
            else null

        val app = appItem.model
        tileView.setAppName(app.appName)
        tileView.setLocked(app.locked)
        val icon = app.iconSpec
        val drawable = icon.asDrawable(
            itemView.context,
            app.style == UsageTileView.TileStyle.MARKER
        )

        tileView.theme.setAppIcon(drawable, icon.canTint)
        tileView.setNotificationCount(app.notificationCount)
        tileView.setUsageTime(app.usageTime)
        tileView.setUsageLimit(app.usageLimit.limit)
        tileView.setStyle(app.style)

        // hidden until it is shown below
        tileView.visibility = View.GONE

        // animateAppear is shared by every holder; when set, the tile becomes visible 400 ms after
        // bind and the item then fades in, otherwise it shows at once.
        if (animateAppear) {
            scope?.launch {
                delay(400L)

                // Visibility is switched on the main thread whatever dispatcher the scope runs on.
                withContext(Dispatchers.Main) {
                    tileView.visibility = View.VISIBLE
                }

                itemView.fadeInDelayed()
            }
        } else {
            tileView.visibility = View.VISIBLE
        }

    }

    companion object {

        // Whether bound tiles appear with a delayed fade-in.
        var animateAppear = false

        /**
         * Wraps [itemView] in the container that becomes the holder's item view.
         */
        private fun createContainer(itemView: View): ContainerOwner =
            ContainerOwner(
                itemView.context
            ).apply {
                // The container becomes the holder's item view, so itemView.findViewById finds
                // tile1 inside the wrapped view.
                addView(itemView)
            }
    }
}
