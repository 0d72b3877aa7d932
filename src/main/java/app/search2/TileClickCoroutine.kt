/*
 * Handles a tap on a search tile. The entity at the position is passed to bindItem directly,
 * unless its usage limit is reached and not bypassed. In that case the limit dialog is shown, and
 * binding happens only through its take-over action.
 */
package app.search2

import app.ui.binding.TileItemBinding
import app.launcher.LauncherItem

suspend fun SearchTilesAdapter.tileClickCoroutine(
    position: Int,
    binding: TileItemBinding,
) {
    val entity = currentList.getOrNull(position) ?: return

    val usageLimit = entity.usageLimit
    // A limit of -1 means no usage limit is set
    if ((usageLimit.limit != -1) && entity.usageTime.toMinutes() >= usageLimit.limit) {
        val isAppLimited = timeLimitManager.isLimitBypassed((entity.appEntity as LauncherItem.AppEntry).componentName.packageName)
        // isLimitBypassed returning true means the tile is bound without a dialog.
        if (!isAppLimited) {
            timeLimitManager.showLimitDialog(
                packageName = (entity.appEntity as LauncherItem.AppEntry).componentName.packageName
                , reason = entity.label
                , fm = fragmentManager
                , isLimitReached = true
                , isLock = false,
                5,
                doOnClickTakeOver = DelegatingAction(0) {
                    bindItem(entity, binding)
                },
            )
        } else {
            bindItem(entity, binding)
        }
    } else {
        bindItem(entity, binding)
    }
}
