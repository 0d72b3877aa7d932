/*
 * Immutable tile data; as a data class, equals compares all eight properties, so any change makes
 * tiles unequal.
 */
package app.drawer

import app.components.db.AppComponentEntity
import app.icon.IconSpec
import app.usage.UsageLimitEntity

data class AppTileViewEntity(
    val appComponent: AppComponentEntity,
    val label: String,
    val drawable: IconSpec,
    val notificationCount: Int,
    val usageTime: Int,
    val usageLimit: UsageLimitEntity,
    val locked: Boolean,
    val isNew: Boolean,
)
