/*
 * Persists onboarding flags by passing PreferencesKt.edit a one-key suspend lambda per setter, run
 * against the preferences store that ConversationsOnboardingDataStoreKt.getDataStore4 returns for
 * the wrapped OnboardingPreferences' context. Each setter returns the COROUTINE_SUSPENDED marker
 * while the edit is still pending, or Unit once the write has finished, which is the contract a
 * suspend function's Java form must keep. Reads come from the same OnboardingPreferences object:
 * getAppIsEnabled returns its showRatio flow.
 */
package app.onboarding;

import androidx.datastore.preferences.core.PreferencesKt;

import store.OnboardingStoreContract;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationsOnboardingStore implements OnboardingStoreContract {
   public final OnboardingPreferences dataStore;

   public ConversationsOnboardingStore(OnboardingPreferences preferences) {
      this.dataStore = preferences;
   }

   @Override
   public final Object setRemoveOriginalNotifications(boolean value, ContinuationImpl continuation) {
      // The lambda is built with a null completion and acts only as a template: edit invokes it
      // with the MutablePreferences, and its create makes a bound copy with the real continuation.
      Object result = PreferencesKt.edit(ConversationsOnboardingDataStoreKt.getDataStore4(this.dataStore.context), new SetRemoveOriginalNotificationsContinuation(value, null), continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      if(result != suspended) {
         result = Unit.INSTANCE;
      }

      if(result == suspended) {
         return result;
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object setShowRatioNotifications(boolean value, ContinuationImpl continuation) {
      Object result = PreferencesKt.edit(ConversationsOnboardingDataStoreKt.getDataStore4(this.dataStore.context), new SetShowRatioNotificationsContinuation(value, null), continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      if(result != suspended) {
         result = Unit.INSTANCE;
      }

      if(result == suspended) {
         return result;
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object setHasWalkThroughBeenShown(boolean value, ContinuationImpl continuation) {
      Object result = PreferencesKt.edit(ConversationsOnboardingDataStoreKt.getDataStore4(this.dataStore.context), new SetWalkThroughShownContinuation(value, null), continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      if(result != suspended) {
         result = Unit.INSTANCE;
      }

      if(result == suspended) {
         return result;
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Flow<Boolean> getAppIsEnabled() {
      return this.dataStore.showRatio;
   }
}
