/*
 * Coroutine lambda that sets permissionEnabledKey to true in DataStore MutablePreferences. It
 * captures no value, so every run writes the same constant. create binds a new instance to the
 * preferences object, invoke runs it at once, and invokeSuspend finishes in one step because the
 * body never suspends.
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
   c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageDataStore$setIsPermissionEnabledAndPastTwoWeeksStatsFetched$2",
   f = "UsageDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetStatsFetchedLambda extends SuspendLambda implements Function2 {
   public Object L$0;

   // Takes the arity as a parameter, unlike the other setters; create always passes 2 for invoke's
   // two arguments.
   public SetStatsFetchedLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SetStatsFetchedLambda lambda = new SetStatsFetchedLambda(2, completion);
      // Stores the preferences object that invokeSuspend writes into.
      lambda.L$0 = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      // Runs the body right away with Unit as the resume value.
      return ((SetStatsFetchedLambda) (Object) this.create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, and then nothing is written.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences) this.L$0).set(UsageDataStoreKt.permissionEnabledKey, Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
