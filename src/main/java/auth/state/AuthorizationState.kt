/*
 * Names twelve authorization stages of a TDLib client, from awaiting its parameters through the
 * login steps to ready, logging out, closing and closed.
 */
package auth.state

/** TDLib's authorization states, as the app tells them apart. */
enum class AuthorizationState {
    AuthorizationStateWaitTdlibParameters,
    AuthorizationStateWaitPhoneNumber,
    AuthorizationStateWaitEmailAddress,
    AuthorizationStateWaitEmailCode,
    AuthorizationStateWaitCode,
    AuthorizationStateWaitOtherDeviceConfirmation,
    AuthorizationStateWaitRegistration,
    AuthorizationStateWaitPassword,
    AuthorizationStateReady,
    AuthorizationStateLoggingOut,
    AuthorizationStateClosing,
    AuthorizationStateClosed,
}
