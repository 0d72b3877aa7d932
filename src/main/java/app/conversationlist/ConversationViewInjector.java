/*
 * Injection entry point that fills in a ConversationView's dependencies; InjectableRelativeLayout
 * calls it through its generated component.
 */
package app.conversationlist;

import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView;

public interface ConversationViewInjector {
    void inject(ConversationView conversationView);
}
