/*
 * Suspend lambda for a DataStore edit that writes one boolean under
 * ConversationsOnboardingDataStoreKt.removeOriginalKey.
 * ConversationsOnboardingStore.setRemoveOriginalNotifications builds it with the value to store.
 * create copies that value into a new instance bound to the MutablePreferences receiver, and
 * invoke runs the copy's invokeSuspend, which completes without suspending.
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
   c = "com.evbetro.kotlintree.ui.messagingservices.ConversationsOnboardingDataStore$setRemoveOriginalNotifications$2",
   f = "ConversationsOnboardingDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetRemoveOriginalNotificationsContinuation extends SuspendLambda implements Function2 {

   // The MutablePreferences receiver, assigned only in create; invokeSuspend casts it and writes
   // through it.
   public Object L$0;
   public final boolean value;

   public SetRemoveOriginalNotificationsContinuation(boolean value, Continuation<? super SetRemoveOriginalNotificationsContinuation> completion) {
      // Arity 2 is the receiver plus the continuation; the completion is null for the template the
      // store builds.
      super(2, (Continuation)completion);
      this.value = value;
   }

   @Override
   public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
      SetRemoveOriginalNotificationsContinuation continuation = new SetRemoveOriginalNotificationsContinuation(this.value, (Continuation)completion);
      continuation.L$0 = preferences;
      return (Continuation<Unit>)(Continuation)continuation;
   }

   @Override
   public Object invoke(Object preferences, Object completion) {
      return ((SetRemoveOriginalNotificationsContinuation)(Object)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before the key is written.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences)this.L$0).set(ConversationsOnboardingDataStoreKt.removeOriginalKey, this.value);
      return Unit.INSTANCE;
   }
}
