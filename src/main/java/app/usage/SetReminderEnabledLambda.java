/*
 * Coroutine lambda that writes a captured boolean into DataStore MutablePreferences under
 * reminderEnabledKey. create makes a fresh instance bound to the preferences object, and invoke
 * runs it at once. The body has no suspension points, so one call to invokeSuspend finishes the
 * write and returns Unit.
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
   c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageDataStore$setReminderEnabled$2",
   f = "UsageDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetReminderEnabledLambda extends SuspendLambda implements Function2 {
   public Object L$0;
   // The value to store, captured when the lambda is built and copied into each instance made by
   // create.
   public final boolean $enabled;

   // Arity 2 matches invoke's two parameters: the preferences and the completion.
   public SetReminderEnabledLambda(boolean enabled, Continuation<? super SetReminderEnabledLambda> completion) {
      super(2, (Continuation) completion);
      this.$enabled = enabled;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each run gets its own instance, so L$0 of one run cannot leak into another.
      SetReminderEnabledLambda lambda = new SetReminderEnabledLambda(this.$enabled, (Continuation) completion);
      lambda.L$0 = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      // Starts the body with Unit as the resume value; no earlier suspension exists to pass a real
      // result.
      return ((SetReminderEnabledLambda) (Object) this.create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the resume value carries a failure, this rethrows it before any preference is written.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences) this.L$0).set(UsageDataStoreKt.reminderEnabledKey, this.$enabled);
      return Unit.INSTANCE;
   }
}
