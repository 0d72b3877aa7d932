/*
 * A coroutine block that resolves an app's icon through the icon manager, loads it as a drawable
 * and appends an AppIconView to its category row.
 */
package app.ui.categorizer

import app.drawer.query.TileEntity
import app.icon.IconManager
import app.icon.loadIconDrawable
import app.launcher.LauncherItem
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the icon of [app] and adds it to the list of [view].
 */
class InitListJob(
    private val iconManager: IconManager,
    private val app: TileEntity,
    private val view: CategoryView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if the tile has no component name.
        val spec = iconManager.combinedFlow(LauncherItem.AppEntry(app.componentName!!, app.userHandle))
        val drawable = loadIconDrawable(spec, view.context)
        // Apps whose icon fails to load are skipped rather than shown with a fallback icon.
        if (drawable != null) {
            view.binding.appDrawerLayout.addView(AppIconView(drawable, app.label, view.context))
        }
    }
}
