/*
 * Suspend lambda for a DataStore edit that stores one boolean under a key supplied by the caller.
 * create clones the key and value into a fresh instance and records the MutablePreferences
 * receiver in L$0. invoke then runs that clone's invokeSuspend, which writes the value and
 * finishes in a single step with Unit.
 */
package app.onboarding;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "com.evbetro.kotlintree.ui.messagingservices.ConversationsOnboardingDataStore$setAppIsEnabled$2",
   f = "ConversationsOnboardingDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetAppEnabledContinuation extends SuspendLambda implements Function2 {

   // Holds the MutablePreferences receiver and is set only by create, so invokeSuspend must run on
   // an instance that create produced.
   public Object L$0;
   public final Preferences.Key<Boolean> key;
   public final boolean value;

   public SetAppEnabledContinuation(Preferences.Key<Boolean> key, boolean value, Continuation<? super SetAppEnabledContinuation> completion) {
      // Arity 2 covers the preferences receiver and the continuation.
      super(2, (Continuation)completion);
      this.key = key;
      this.value = value;
   }

   @Override
   public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
      SetAppEnabledContinuation continuation = new SetAppEnabledContinuation(this.key, this.value, (Continuation)completion);
      continuation.L$0 = preferences;
      return (Continuation<Unit>)(Continuation)continuation;
   }

   @Override
   public Object invoke(Object preferences, Object completion) {
      return ((SetAppEnabledContinuation)(Object)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resume value carries a failure, before any write happens.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences)this.L$0).set(this.key, this.value);
      return Unit.INSTANCE;
   }
}
