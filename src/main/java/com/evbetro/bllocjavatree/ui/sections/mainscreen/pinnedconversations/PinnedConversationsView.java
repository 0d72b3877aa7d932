/*
 * Recycler list of pinned conversations. setTreeView builds the layout manager and
 * ConversationListAdapter and must run before setItems, which writes into that adapter's list; the
 * same call records a first-use timestamp once. Height changes schedule a HeaderOffsetRunnable
 * half a second later, and visibility changes notify an optional height listener by the same rules
 * as MultipleSelection.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.pinnedconversations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.conversation.model.ConversationWithMessages;
import conversationlist.ConversationListAdapter;
import conversationlist.HeaderOffsetRunnable;
import app.ui.tasks.BaseRecyclerView;

import com.evbetro.bllocjavatree.ui.TreeView;
import com.evbetro.bllocjavatree.ui.headerview.HeaderView;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PinnedConversationsView extends BaseRecyclerView {

    @Nullable public HeaderView.OnHeightChangedListener heightChangedListener = null;
    public ConversationListAdapter pinnedAdapter;

    public PinnedConversationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationListAdapter getPinnedConversationsAdapter() {
        return pinnedAdapter;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width-only changes are ignored; for a height change, for example 120 to 300, a
        // HeaderOffsetRunnable built with (300, 120) runs after a 500 ms delay on the view's
        // message queue.
        if (h != oldh) {
            Runnable runnable = new HeaderOffsetRunnable(this,
                    h, oldh);
            postDelayed(runnable, 500);
        }
    }

    public void setItems(List<ConversationWithMessages> items){
        ConversationListAdapter adapter = pinnedAdapter;
        List<ConversationWithMessages> conversations = adapter.conversations;
        // The adapter's own list is cleared and refilled in place, so the list passed in must not
        // be that same list, or clear() empties it before addAll.
        conversations.clear();
        conversations.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setOnHeightChangedListener(HeaderView.OnHeightChangedListener listener){
        heightChangedListener = listener;
    }

    public void setTreeView(TreeView treeView) {

        SharedPreferences prefs = getContext().getSharedPreferences("TREE_ANALYTICS_PREFERENCES",
                Context.MODE_PRIVATE);
        long userStartMs = prefs.getLong("tree_analytics_start_date", 0L);
        // 0 is the getLong default for a missing key, so only the first call stores the current
        // time and later calls keep it; apply() writes asynchronously.
        if (userStartMs == 0L) {
            prefs.edit()
                    .putLong("tree_analytics_start_date", System.currentTimeMillis())
                    .apply();
        }

        getContext();
        setLayoutManager(new CustomLayoutManager());

        List<ConversationWithMessages> conversations = new ArrayList<>();
        ConversationListAdapter conversationsAdapter = new ConversationListAdapter();
        conversationsAdapter.clickListener = null;
        conversationsAdapter.checkedPredicate = null;
        conversationsAdapter.conversations = conversations;
        Context preferencesContext = getContext();
        TreeViewSettings settings = new TreeViewSettings(preferencesContext);
        conversationsAdapter.settings = settings;
        // Must be set before setAdapter, because RecyclerView.Adapter rejects a change to stable
        // ids once an observer is registered, which setAdapter does.
        conversationsAdapter.setHasStableIds(true);
        this.pinnedAdapter = conversationsAdapter;
        setAdapter(conversationsAdapter);
    }

    @SuppressWarnings("SuspiciousGetterSetter")
    @Override
    public void setVisibility(int visibility) {
        final int currentVisibility = getVisibility();
        super.setVisibility(visibility);
        // Same reporting as MultipleSelection.setVisibility: only a change away from GONE passes
        // getHeight(), and every other real change passes 0.
        if(currentVisibility != visibility && heightChangedListener != null){
            final int previousLayoutHeight = currentVisibility == GONE ? 0 : getHeight();
            // Reports the height only when the view comes back from GONE, otherwise 0
            final int newHeight = currentVisibility == GONE ? getHeight() : 0;
            heightChangedListener.onHeightChanged(newHeight);
        }
    }
}
