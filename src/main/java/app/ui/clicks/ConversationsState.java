package app.ui.clicks;

import androidx.lifecycle.K_2;

import app.conversation.model.ConversationWithMessages;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import java.util.List;

public final class ConversationsState {
    public ConversationsRepository database;

    public String searchQuery;

    public K_2<List<ConversationWithMessages>> allConversations;

    public K_2<List<ConversationWithMessages>> filteredConversations;

    public K_2<Integer> unreadCount;



}
