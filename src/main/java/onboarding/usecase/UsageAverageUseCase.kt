/*
 * Counts usage between the range start and end calendars and halves the count with integer
 * division, so 7 becomes 3.
 */
package onboarding.usecase

import app.usage.UsageStore
import ui.flowlayout.rangeEndCalendar
import ui.flowlayout.rangeStartCalendar

class UsageAverageUseCase(val usageRepository: UsageStore) {
    suspend fun loadTwoWeeksAverage(): Long {
        val start = rangeStartCalendar().timeInMillis
        val end = rangeEndCalendar().timeInMillis

        return usageRepository.countUsageBetween(start, end) / 2
    }
}
