/*
 * Contract for the usage data layer: reads, writes and observations of per-package usage,
 * notifications, reminders and permission state. Members that take a Continuation are Kotlin
 * suspend functions seen from Java. They return either their result or the coroutine-suspended
 * marker, and deliver the result later through the continuation. Members that return Flow give
 * streams that callers collect over time.
 */
package app.usage;



import java.io.Serializable;
import java.util.ArrayList;
import kotlin.Pair;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public abstract interface UsageStore {
   Object clearUsage(Continuation completion);

   /**
    * Counts usage between the start and end times; the count arrives as a Long through the
    * continuation.
    */
   Object countUsageBetween(long start, long end, Continuation<? super Long> completion);

   Object deleteAll(Continuation<? super Unit> completion);

   Object deleteForPackage(String packageName, Continuation<? super Unit> completion);

   /**
    * Resolves to a Boolean through the continuation.
    */
   Object deleteOlderThan(long time, Continuation<? super Boolean> completion);

   /**
    * Each pair joins a String to an Integer.
    */
   Object getPermissionState(Continuation<? super List<Pair<String, Integer>>> completion);

   /**
    * One of the few members that takes no continuation: it returns its LinkedHashMap directly, so
    * its entries keep insertion order.
    */
   LinkedHashMap getUsageByPackage(ArrayList packages, long start, long end);

   /**
    * getUsageStream and getUsageState return raw Flow types, so the element type is not fixed by
    * this interface.
    */
   Flow getUsageStream();

   Flow getUsageState();

   Object insertAll(ArrayList records, Continuation completion);

   Object insertPackageNotification(NotifiedPackage notifiedPackage, Continuation<? super Unit> completion);

   Object insertUsage(UsageDailyRecordInsertChecker record, Continuation<? super Unit> completion);

   Object isPackageTracked(String packageName, Continuation<? super Boolean> completion);

   Object isPermissionEnabled(Continuation<? super Boolean> completion);

   Flow<List<UsageLimitEntity>> observeAllRecords();

   Flow<Integer> observeFetchedStats();

   /**
    * Emits Boolean values for one package, given by name.
    */
   Flow<Boolean> observePackageUsage(String packageName);

   Flow<Boolean> observeReminderEnabled();

   Flow observeUsageSummary();

   Flow<List<AdditionalReminderEntity>> observeUsageTimes();

   /**
    * Takes a time and a package name, and returns through the continuation like the other suspend
    * members.
    */
   Object recordUsage(long time, String packageName, Continuation completion);

   Object removePackage(String packageName, Continuation<? super Unit> completion);

   Object setLastFetched(long time, Continuation<? super Unit> completion);

   Object setReminderEnabled(boolean enabled, Continuation<? super Unit> completion);

   Object updateRecord(UsageLimitEntity entity, boolean value, Continuation<? super Unit> completion);
}
