package app.ui.clicks;

import androidx.lifecycle.Observer;

import app.conversation.model.ConversationWithMessages;

import java.util.List;

public final class UnreadCountObserver implements Observer {

    public final ConversationsState owner;



    @Override
    public final void onChanged(Object value) {
        List allConversations = (List)value;
        ConversationsState owner = this.owner;
        owner.allConversations.k(allConversations);

        int unreadCount = 0;
        for (ConversationWithMessages it : (List<ConversationWithMessages>) allConversations) {
            unreadCount += it.mergedEntity.unreadNotificationCount;
        }

        owner.unreadCount.k(unreadCount);
    }

    public UnreadCountObserver(ConversationsState owner) {
        this.owner = owner;
    }
}
