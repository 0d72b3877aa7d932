/*
 * Holds what one dock cell needs to draw and act: the tile and its icon, time used against its
 * limit, lock and notification-dot flags, and layout values.
 */
package app.dock

import app.drawer.query.TileEntity
import app.icon.IconSpec
import app.usage.UsageLimitEntity
import java.time.Duration

data class DockItemViewEntity(
    val showNotificationDot: Boolean,
    val drawable: IconSpec,
    val largeTiles: Boolean,
    val usageTime: Duration,
    val usageLimit: UsageLimitEntity,
    val tileEntity: TileEntity,
    val locked: Boolean,
    val iconPositionPercentFromTop: Float,
    val tileWidth: Int
)
