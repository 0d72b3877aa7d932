/*
 * Emits the whole number of days from the time of the Calendar returned by currentCalendar() to
 * the stored zero-usage day, reading only the first value of that setting.
 */
package app.usage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

class RemainingDaysCollector(private val repository: UsageRepositoryImpl){
    suspend fun collect(emit: FlowCollector<Int?>) {
        val startTime = repository.usageSettings.zeroUsageDay.first()
        val currentNormalisedTime = currentCalendar()
        val difference = startTime - currentNormalisedTime.timeInMillis
        // toDays truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        val remainingDays = TimeUnit.MILLISECONDS.toDays(difference)
        emit.emit(remainingDays.toInt())
    }
}
