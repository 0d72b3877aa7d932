/*
 * Holds an app's display data together with its usage time and limit as Durations.
 */
package app.usage

import app.icon.IconSpec
import java.time.Duration

data class UsageGoalApp(
    val packageName: String,
    val name: String,
    val appLogo: IconSpec?,
    val canTint: Boolean,
    val usageTimeDuration: Duration,
    val limitDuration: Duration,
)
