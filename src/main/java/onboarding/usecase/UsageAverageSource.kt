/*
 * Pairs the usage stats reader taken from appDependencies.notifier with the permission state
 * holder whose state triggers recomputing the averages.
 */
package onboarding.usecase

import app.core.AppStateHolder
import app.insets.AppDependencies
import usage.UsageStatsReader

class UsageAverageSource(
    appDependencies: AppDependencies,
    val permissionProvider: AppStateHolder
) {
    val usageRepository: UsageStatsReader = appDependencies.notifier
}
