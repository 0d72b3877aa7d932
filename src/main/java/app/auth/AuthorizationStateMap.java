/*
 * Builds a lookup table that turns each AuthorizationState constant into a case number from 1 to
 * 12, so a switch can branch on the number rather than on the enum. The table is indexed by
 * ordinal and filled once when the class loads; any ordinal that gets no entry stays 0, which
 * matches no case.
 */
package app.auth;

import auth.state.AuthorizationState;

/** Maps authorization states to switch case indices. */
public final class AuthorizationStateMap {
    public static final int[] $SwitchMap$authstate$AuthorizationState;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum has a slot, for
        // example twelve constants give indices 0 to 11.
        int[] cases = new int[AuthorizationState.values().length];
        try {
            // Each assignment has its own try, so a constant missing from the loaded enum loses
            // only its own entry and the rest of the table is still filled.
            cases[AuthorizationState.AuthorizationStateClosing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateClosed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitTdlibParameters.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitPhoneNumber.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitEmailAddress.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitCode.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitEmailCode.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitOtherDeviceConfirmation.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitRegistration.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateWaitPassword.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateLoggingOut.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AuthorizationState.AuthorizationStateReady.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$authstate$AuthorizationState = cases;
    }
}
