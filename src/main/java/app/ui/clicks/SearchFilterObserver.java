package app.ui.clicks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.conversation.model.ConversationWithMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchFilterObserver implements Observer {

    public final ConversationsState owner;


    @Override
    public final void onChanged(Object value) {

        List allConversations = (List)value;
        ConversationsState owner = this.owner;
        LiveData filtered = owner.filteredConversations;
        ArrayList conversations = new ArrayList<>();
        Iterator it = allConversations.iterator();

        // Keeps conversations whose display name contains every word of the search query
        nextConversation:
        while (it.hasNext()) {
            ConversationWithMessages item = (ConversationWithMessages)it.next();
            String displayName = item.mergedEntity.getDisplayName();
            if (displayName != null && owner.searchQuery != null) {
                String name = displayName.toLowerCase();
                String query = owner.searchQuery.toLowerCase();
                String[] stringDevoper = name.split(" ");
                String[] strSearch = query.split(" ");

                for (int j = 0; j < strSearch.length; j++) {
                    boolean b = false;
                    for (int i = 0; i < stringDevoper.length; i++) {
                        if (stringDevoper[i].contains(strSearch[j])) {
                            b = true;
                        }
                    }

                    if (!b) {
                        continue nextConversation;
                    }
                }
                conversations.add(item);
            }
        }

        filtered.k(conversations);

        int unreadCount = 0;
        for (ConversationWithMessages conversation : (List<ConversationWithMessages>) allConversations) {
            unreadCount += conversation.mergedEntity.unreadNotificationCount;
        }

        owner.unreadCount.k(unreadCount);
    }



    public SearchFilterObserver(ConversationsState owner) {
        this.owner = owner;
    }
}
