/*
 * Adapts a StateFlow of library authorization states into a Flow of the app's own authorization
 * states. Collecting an AuthStateFlow collects the upstream StateFlow through an
 * AuthStateCollector, which maps each incoming value to the matching app state and emits it to the
 * downstream collector. The flow is cold: each collect call starts its own upstream collection,
 * and since a StateFlow never completes, that collection runs until it is cancelled.
 */
package app.telegram.mapping

import auth.state.AuthorizationState as AppAuthorizationState
import kotlinx.coroutines.flow.StateFlow as p0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.drinkless.tdlib.TdApi
import org.drinkless.tdlib.TdApi.AuthorizationStateClosed
import org.drinkless.tdlib.TdApi.AuthorizationStateClosing
import org.drinkless.tdlib.TdApi.AuthorizationStateLoggingOut
import org.drinkless.tdlib.TdApi.AuthorizationStateReady
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitCode
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitEmailAddress
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitEmailCode
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitOtherDeviceConfirmation
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitPassword
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitPhoneNumber
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitRegistration
import org.drinkless.tdlib.TdApi.AuthorizationStateWaitTdlibParameters

/**
 * The upstream values are nullable, and a null is mapped rather than skipped, so each upstream
 * value produces exactly one downstream emission.
 */
class AuthStateFlow(private val upstream: p0_2<TdApi.AuthorizationState?>) :
  Flow<AppAuthorizationState> {

  /**
   * Suspends for as long as the upstream collection runs, and cancelling the caller stops it.
   */
  override suspend fun collect(collector: FlowCollector<AppAuthorizationState>) {
    upstream.collect(AuthStateCollector(collector))
  }

  class AuthStateCollector(private val collector: FlowCollector<AppAuthorizationState>) :
    FlowCollector<TdApi.AuthorizationState?> {

    /**
     * Each of the twelve listed library states maps to the app state of the same name. Emit
     * suspends until the downstream collector has handled the mapped value, so a slow consumer
     * also slows the upstream.
     */
    override suspend fun emit(value: TdApi.AuthorizationState?) {

      collector.emit(
        when (value) {
          is AuthorizationStateWaitTdlibParameters -> {
            // The fallback branch gives this same app state, so downstream cannot tell the real
            // initial state apart from a null or unlisted one.
            AppAuthorizationState.AuthorizationStateWaitTdlibParameters
          }

          is AuthorizationStateWaitPhoneNumber -> {
            AppAuthorizationState.AuthorizationStateWaitPhoneNumber
          }

          is AuthorizationStateWaitEmailAddress -> {
            AppAuthorizationState.AuthorizationStateWaitEmailAddress
          }

          is AuthorizationStateWaitEmailCode -> {
            AppAuthorizationState.AuthorizationStateWaitEmailCode
          }

          is AuthorizationStateWaitCode -> {
            AppAuthorizationState.AuthorizationStateWaitCode
          }

          is AuthorizationStateWaitOtherDeviceConfirmation -> {
            AppAuthorizationState.AuthorizationStateWaitOtherDeviceConfirmation
          }

          is AuthorizationStateWaitRegistration -> {
            AppAuthorizationState.AuthorizationStateWaitRegistration
          }

          is AuthorizationStateWaitPassword -> {
            AppAuthorizationState.AuthorizationStateWaitPassword
          }

          is AuthorizationStateReady -> {
            AppAuthorizationState.AuthorizationStateReady
          }

          is AuthorizationStateLoggingOut -> {
            AppAuthorizationState.AuthorizationStateLoggingOut
          }

          is AuthorizationStateClosing -> {
            AppAuthorizationState.AuthorizationStateClosing
          }

          is AuthorizationStateClosed -> {
            AppAuthorizationState.AuthorizationStateClosed
          }

          else -> {
            // Any other state, or none, maps to the initial state
            AppAuthorizationState.AuthorizationStateWaitTdlibParameters
          }
        }
      )
    }
  }
}
