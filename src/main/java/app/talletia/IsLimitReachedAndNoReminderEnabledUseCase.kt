package app.talletia

import app.flow.FlowCollectors
import app.usage.UsageStore

/**
 * Returns true if the first value observed for the package is true
 * and [UsageStore.isPackageTracked] returns false for it.
 */
class IsLimitReachedAndNoReminderEnabledUseCase(val usageRepository: UsageStore) {
    suspend fun execute(packageName: String): Boolean {
        // Only the first emitted value is read; later updates are not observed here.
        val isLimitReached = FlowCollectors.firstValue(usageRepository.observePackageUsage(packageName))
        val isPackageTracked = usageRepository.isPackageTracked(packageName)
        return isLimitReached && !isPackageTracked
    }
}
