/*
 * Reacts to each screen-off flag collected by UsageSchedulerImpl. True cancels all reminders and
 * the limit checker. False reschedules reminders and calls clear, which enqueues a fresh limit
 * check. Each action runs as its own IO coroutine in the scheduler's scope, so emit returns
 * without waiting for any of them to finish.
 */
package com.evbetro.kotlintiles.talletia.workers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.usage3.CancelAllRemindersCoroutine
import app.usage3.CancelLimitsCheckerAction
import app.usage3.ReScheduleAllRemindersCoroutine

class UsageStateCollector(private val impl: UsageSchedulerImpl) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            val cancelReminders =
                { impl.launch(Dispatchers.IO, block = CancelAllRemindersCoroutine(impl)) }
            cancelReminders()
            val cancelLimitChecker =
                { impl.launch(Dispatchers.IO, block = CancelLimitsCheckerAction(impl, null) as suspend CoroutineScope.() -> Unit) }
            cancelLimitChecker()
        } else {
            val reScheduleReminders =
                { impl.launch(Dispatchers.IO, block = ReScheduleAllRemindersCoroutine(impl)) }
            reScheduleReminders()
            impl.clear()
        }

    }
}
