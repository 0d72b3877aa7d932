/*
 * Callback interface through which conversation code receives each ConversationEvent.
 */
package app.conversationlist;

import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationEvent;

public interface ConversationCallback
{
    void onEvent(ConversationEvent value);
}
