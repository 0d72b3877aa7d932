/*
 * Applies onboarding usage limits. For each goal, the chosen hour and minute become a minute
 * count. That count is stored as the package's limit with its timer updated. The tracker is then
 * cleared and told to record that package.
 */
package onboarding.usecase

import app.usage.UsageLimitEntity
import app.usage.UsageStore
import app.usage3.UsageTracker
import onboarding.model.OnboardingMinimalUsageChallengeScreen

class SetTalleTia(
  private val usageRepository: UsageStore,
  private val usageScheduler: UsageTracker,
) {
  suspend operator fun invoke(goals: List<OnboardingMinimalUsageChallengeScreen.Limit>) {
    goals.forEach { goal ->
      val packageName = goal.packageName
      val time = goal.time
      // The chosen time of day is the limit, counted in minutes since midnight
      val minutesInFuture = time.hourOfDay * 60 + time.minuteOfHour
      // A time of 00:00 gives 0, so that goal is skipped entirely.
      if (minutesInFuture > 0) {
        UsageLimitEntity(packageName, minutesLimit = minutesInFuture).let {
          usageRepository.updateRecord(it, updateTimer = true)
        }
        usageScheduler.clear()
        usageScheduler.recordPackage(packageName)
      }
    }
  }
}
