/*
 * Coroutine lambda that stores a captured long day value under zeroUsageDayKey in DataStore
 * MutablePreferences. create copies the day into a fresh instance holding the preferences object,
 * and invoke runs that instance at once. invokeSuspend never suspends, so the write completes on
 * the first call and Unit is returned.
 */
package app.usage;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageDataStore$setUsagePermissionEnabledDay$2",
   f = "UsageDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetUsagePermissionDayLambda extends SuspendLambda implements Function2 {
   public Object L$0;
   // The day value to persist, fixed when the lambda is built.
   public final long $day;

   public SetUsagePermissionDayLambda(long day, Continuation<? super SetUsagePermissionDayLambda> completion) {
      super(2, (Continuation) completion);
      this.$day = day;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Passes the captured day on, so every instance made from this one writes the same value.
      SetUsagePermissionDayLambda lambda = new SetUsagePermissionDayLambda(this.$day, (Continuation) completion);
      lambda.L$0 = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      // Starts the new instance with Unit, since there is no prior suspension whose result needs
      // passing.
      return ((SetUsagePermissionDayLambda) (Object) this.create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure carried by the resume value, which skips the write.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences) this.L$0).set(UsageDataStoreKt.zeroUsageDayKey, new Long(this.$day));
      return Unit.INSTANCE;
   }
}
