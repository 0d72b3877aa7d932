/*
 * Injection hook for SupportedAppsDialog; fragment components are cast to it.
 */
package app.conversations.setup;

public interface ConversationFragmentInjector {
    void inject(SupportedAppsDialog supportedAppsDialog);
}
