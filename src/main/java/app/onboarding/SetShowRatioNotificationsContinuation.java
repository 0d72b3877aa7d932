/*
 * Suspend lambda for a DataStore edit that writes one boolean under
 * ConversationsOnboardingDataStoreKt.showRatioKey.
 * ConversationsOnboardingStore.setShowRatioNotifications supplies the value. create copies that
 * value into a new instance bound to the MutablePreferences receiver, and invoke runs the copy's
 * invokeSuspend, which writes the key and returns Unit without suspending.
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
   c = "com.evbetro.kotlintree.ui.messagingservices.ConversationsOnboardingDataStore$setShowRatioNotifications$2",
   f = "ConversationsOnboardingDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetShowRatioNotificationsContinuation extends SuspendLambda implements Function2 {

   // The MutablePreferences receiver, set only in create; invokeSuspend casts it before writing.
   public Object L$0;
   public final boolean value;

   public SetShowRatioNotificationsContinuation(boolean value, Continuation<? super SetShowRatioNotificationsContinuation> completion) {
      // Arity 2 is the receiver plus the continuation; the store passes a null completion for its
      // template.
      super(2, (Continuation)completion);
      this.value = value;
   }

   @Override
   public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
      SetShowRatioNotificationsContinuation continuation = new SetShowRatioNotificationsContinuation(this.value, (Continuation)completion);
      continuation.L$0 = preferences;
      return (Continuation<Unit>)(Continuation)continuation;
   }

   @Override
   public Object invoke(Object preferences, Object completion) {
      return ((SetShowRatioNotificationsContinuation)(Object)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before the key is written.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences)this.L$0).set(ConversationsOnboardingDataStoreKt.showRatioKey, this.value);
      return Unit.INSTANCE;
   }
}
