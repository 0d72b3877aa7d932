/*
 * Lets the fragment inject a ChatHost through its generated component.
 */
package app.conversation;

public interface HiltInjector {
    void inject(ChatHost chatHost);
}
