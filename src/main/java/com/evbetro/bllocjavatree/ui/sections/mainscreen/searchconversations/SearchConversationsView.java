/*
 * Search results list. resultsObserver takes each new result list, sorts it with
 * ConversationDateComparator, copies it into the adapter and updates the count and empty texts.
 * setSearchText stores the query on viewModel and registers a SearchFilterObserver on the DAO's
 * conversations.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations;

import app.conversation.model.ConversationWithMessages;
import app.ui.clicks.ConversationDateComparator;
import app.ui.clicks.ConversationsAdapter;
import app.ui.clicks.ConversationsState;
import app.ui.clicks.SearchFilterObserver;
import app.ui2.ActivityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.bllocjavatree.R;

import java.util.Comparator;
import java.util.List;

public class SearchConversationsView extends RecyclerView {

    public ConversationsAdapter searchAdapter;
    public TextView countText;
    public TextView emptyText;
    public ConversationsState viewModel;

    public final Observer resultsObserver = new Observer() {
        @Override
        public final void onChanged(Object arg){
            // Raw Observer: the value is cast unchecked, and List.sort reorders the delivered list
            // in place, so it must be modifiable.
            List<ConversationWithMessages> conversations = (List) arg;
            Comparator comparator = new ConversationDateComparator();
            conversations.sort(comparator);
            ConversationsAdapter adapter = searchAdapter;
            List adapterConversations = adapter.conversations;
            adapterConversations.clear();
            adapterConversations.addAll(conversations);
            adapter.notifyDataSetChanged();
            // Without countText the texts are skipped once the adapter is filled; when countText
            // is set, emptyText must be non-null too.
            if(countText == null) return;
            Integer count = conversations.size();
            // Examples: 1 result picks results_format_singular; 0 picks the plural and shows
            // emptyText; 7 picks the plural and hides emptyText.
            if(count.equals(1)){
                countText.setText(getContext().getString(R.string.results_format_singular, count));
            } else {
                countText.setText(getContext().getString(R.string.results_format_plural, count));
            }
            emptyText.setVisibility((count==0)?VISIBLE:GONE);
        }
    };


    public SearchConversationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationsAdapter getSearchConversationsListAdapter() {
        return searchAdapter;
    }

    public void setSearchText(String s) {
        // viewModel must already be set, which SearchConversationsContainer.initViews does.
        ConversationsState viewModel = this.viewModel;
        ComponentActivity activity = ActivityUtils.findActivity(getContext());
        viewModel.searchQuery = s;
        // A null query is stored as an empty string before the observer that receives viewModel is
        // registered.
        if(s == null){
            viewModel.searchQuery = "";
        }
        viewModel.database.conversationsDao.getConversations().observe(activity, new SearchFilterObserver(viewModel));
    }
}
