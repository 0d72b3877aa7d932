/*
 * Carries everything one search result tile needs to draw and launch: the launcher item it opens,
 * label and match range, icon, size flags, lock and highlight state, and usage figures.
 */
package app.search2

import app.icon.IconSpec
import app.usage.UsageLimitEntity
import app.launcher.LauncherItem as AppEntity
import java.time.Duration

data class SearchTileItemViewEntity(
    val appEntity: AppEntity,
    val label: String,
    val textHighlight: IntProgression?,
    val showNotificationDot: Boolean,
    val drawable: IconSpec,
    val largeTiles: Boolean,
    val locked: Boolean,
    val tileWidth: Int,
    val highlight: Boolean,
    val usageTime: Duration,
    val usageLimit: UsageLimitEntity,
)
