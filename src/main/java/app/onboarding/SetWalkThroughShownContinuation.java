/*
 * Suspend lambda for a DataStore edit that writes one boolean under
 * ConversationsOnboardingDataStoreKt.walkThroughShownKey, built by
 * ConversationsOnboardingStore.setHasWalkThroughBeenShown. create copies the value into a new
 * instance bound to the MutablePreferences receiver, and invoke runs the copy's invokeSuspend,
 * which writes the key and returns Unit in a single step.
 */
package app.onboarding;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "com.evbetro.kotlintree.ui.messagingservices.ConversationsOnboardingDataStore$setHasWalkThroughBeenShown$2",
   f = "ConversationsOnboardingDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetWalkThroughShownContinuation extends SuspendLambda implements Function2 {

   // The MutablePreferences receiver, set only in create and cast in invokeSuspend.
   public Object L$0;
   public final boolean value;

   public SetWalkThroughShownContinuation(boolean value, Continuation<? super SetWalkThroughShownContinuation> completion) {
      // Arity 2 is the receiver plus the continuation; the store's template passes a null
      // completion.
      super(2, (Continuation)completion);
      this.value = value;
   }

   @Override
   public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
      SetWalkThroughShownContinuation continuation = new SetWalkThroughShownContinuation(this.value, (Continuation)completion);
      continuation.L$0 = preferences;
      return (Continuation<Unit>)(Continuation)continuation;
   }

   @Override
   public Object invoke(Object preferences, Object completion) {
      return ((SetWalkThroughShownContinuation)(Object)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before the key is written.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences)this.L$0).set(ConversationsOnboardingDataStoreKt.walkThroughShownKey, this.value);
      return Unit.INSTANCE;
   }
}
