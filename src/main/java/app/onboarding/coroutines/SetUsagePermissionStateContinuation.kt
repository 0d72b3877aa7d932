/*
 * Records when usage was last fetched: zero when usage access is missing, otherwise the start of
 * today, after which stored usage is cleared.
 */
package app.onboarding.coroutines

import com.evbetro.onboarding.presentation.QuizViewModel
import java.util.Calendar

internal suspend fun setUsagePermissionState(
    viewModel: QuizViewModel,
    usagePermitted: Boolean,
) {
  val usageRepository = viewModel.usageRepository
  if (!usagePermitted) {
    usageRepository.setLastFetched(0)
  } else {
    // Local midnight today, in the device's default time zone.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    usageRepository.setLastFetched(calendar.timeInMillis)
    usageRepository.clearUsage()
  }
}
