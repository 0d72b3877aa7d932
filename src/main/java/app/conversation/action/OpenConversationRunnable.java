/*
 * Action callback that, when chosen, opens the stored conversation in its app through
 * ConversationOpener.openConversation, using the context and conversation it was given when the
 * action list was built.
 */
package app.conversation.action;

import android.content.Context;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

public final class OpenConversationRunnable implements ActionItem.ActionCallback {
    public final Context context;
    public final ConversationEntity conversation;

    public OpenConversationRunnable(Context context, ConversationEntity conversationEntity) {
        this.context = context;
        this.conversation = conversationEntity;
    }

    @Override
    public final void run() {
        ConversationOpener.openConversation(this.context, this.conversation);
    }
}
