/*
 * A RecyclerView of all conversations, set up at construction with a CustomLayoutManager and an
 * AllConversationsListAdapter. setItems refills the adapter's own item list in place.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import app.conversation.model.ConversationWithMessages;

import app.conversations.list.AllConversationsListAdapter;

import app.ui.tasks.BaseRecyclerView;

import com.evbetro.bllocjavatree.ui.TreeView;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AllConversationsView extends BaseRecyclerView {
    public final AllConversationsListAdapter conversationsAdapter;

    public AllConversationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getContext();
        setLayoutManager(new CustomLayoutManager());
        ArrayList<ConversationWithMessages> items = new ArrayList<>();
        conversationsAdapter = new AllConversationsListAdapter();
        // The listener and the selection set start as null. Only the items, this view and the
        // settings are supplied here.
        conversationsAdapter.conversationListener = null;
        conversationsAdapter.selectedConversationIds = null;
        conversationsAdapter.items = items;
        conversationsAdapter.recyclerView = this;
        conversationsAdapter.settings = new TreeViewSettings(getContext());

        // Stable ids are enabled before setAdapter because RecyclerView rejects this change once
        // the adapter has registered observers.
        conversationsAdapter.setHasStableIds(true);

        setAdapter(conversationsAdapter);
    }

    public AllConversationsListAdapter getAllConversationsAdapter() {
        return conversationsAdapter;
    }

    /**
     * The adapter's existing list is cleared and refilled, then everything is redrawn. The
     * argument must be non-null, because addAll throws after the old items have already been
     * cleared.
     */
    public void setItems(List<ConversationWithMessages> conversations) {
        Log.d("AllConversationsListAdapter", "updateConversationPicture: LIST UPDATED");
        List<ConversationWithMessages> items = conversationsAdapter.items;
        items.clear();
        items.addAll(conversations);
        conversationsAdapter.notifyDataSetChanged();
    }

    public void setTreeView(TreeView treeView) {
        Log.d("AllConversationsView", "setTreeView: ");
    }
}
