/*
 * Declares the usage database operations. One-shot reads and writes take a Continuation and
 * suspend. Observers return a Flow that emits again whenever the tables behind it change. Limits,
 * notified packages, additional reminders, daily markers and usage stats each have their own
 * methods.
 */
package app.usage;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface UsageDao {
    Object deleteAdditionalReminder(String packageName, Continuation<? super Unit> continuation);

    Object deleteNotifiedPackage(NotifiedPackage entity, Continuation<? super Unit> continuation);

    Object deleteUsageLimit(String packageName, Continuation<? super Unit> continuation);

    /**
     * Resolves to whether a marker row exists for exactly this timestamp.
     */
    Object existsForDay(long dayTimeStamp, Continuation<? super Boolean> continuation);

    Object getAdditionalReminder(String packageName, Continuation<? super AdditionalReminderEntity> continuation);

    Object insertAdditionalReminder(AdditionalReminderEntity entity, Continuation<? super Unit> continuation);

    Object insertDailyRecord(UsageDailyRecordInsertChecker entity, Continuation<? super Unit> continuation);

    Object insertNotifiedPackage(NotifiedPackage entity, Continuation<? super Unit> continuation);

    Object insertUsageStats(ArrayList entities, Continuation continuation);

    Flow observeAdditionalReminders();

    Flow observeNotifiedPackages(String date);

    Flow observeUsageLimit(String packageName);

    Flow observeUsageLimits();

    /**
     * Resolves to the summed usage over the inclusive start to end range, or null when no rows
     * fall inside it.
     */
    Object sumUsageBetween(long start, long end, Continuation<? super Long> continuation);

    Object upsertUsageLimit(UsageLimitEntity entity, Continuation<? super Unit> continuation);
}
