package app.usage3

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl

suspend fun UsageSchedulerImpl.scheduleReminderAndAddInfoToDb(
    packageName: String,
    currentTimeMillis: Long
) {
    // A fresh reminder always gets the full 10-minute goal.
    val timeLeftMinutes = 10L
    scheduleReminderWork(timeLeftMinutes, packageName, currentTimeMillis)
    usageStore.recordUsage(currentTimeMillis, packageName)
}
