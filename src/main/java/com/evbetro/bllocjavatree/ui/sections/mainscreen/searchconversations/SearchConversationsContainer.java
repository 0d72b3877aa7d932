/*
 * Search results panel whose two-argument constructor calls initViews. initViews inflates the
 * layout and gives SearchConversationsView a fresh ConversationsState, an adapter and the count
 * and empty-text views. It then registers two observers with the hosting activity as lifecycle
 * owner. Conversations from the repository's DAO feed an UnreadCountObserver, while the state's
 * filteredConversations feed the view's resultsObserver, which fills the adapter and the texts.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.searchconversations;

import app.conversation.model.ConversationWithMessages;
import app.ui.clicks.ConversationsAdapter;
import app.ui.clicks.ConversationsState;
import app.ui.clicks.UnreadCountObserver;
import app.ui2.ActivityUtils;
import app.ui2.LineDividerDecoration;

import compat.ContextColors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.K_2;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationsContainer extends LinearLayout {

    public SearchConversationsView searchView;
    public TextView titleText;
    public TextView emptyText;
    public TextView countText;

    private void setScreenDimensions(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int availableHeight = displayMetrics.heightPixels;
    }

    public final void initViews(){
        inflate(getContext(), R.layout.view_search_conversations, this);
        titleText = findViewById(R.id.query);
        countText = findViewById(R.id.results);
        emptyText = findViewById(R.id.emptyText);
        searchView = findViewById(R.id.searchResults);
        // Assigned before any observer is registered, because resultsObserver writes into these
        // views.
        searchView.countText = countText;
        searchView.emptyText = emptyText;
        Context searchContext = searchView.getContext();
        // Each container gets its own state object with three new K_2 fields; only the repository
        // is obtained through getInstance.
        ConversationsState viewModel = new ConversationsState();
        viewModel.allConversations = new K_2<>();
        viewModel.unreadCount = new K_2<>();
        viewModel.filteredConversations = new K_2<>();
        // This repository is also the source of the conversations observed a few steps below.
        ConversationsRepository repository = viewModel.database = ConversationsRepository.getInstance(searchContext);
        NotificationDao.getInstance(searchContext);
        searchView.viewModel = viewModel;
        // The view's context must resolve to a ComponentActivity, which owns the observation
        // lifecycle.
        ComponentActivity context = ActivityUtils.findActivity(searchView.getContext());
        repository.conversationsDao.getConversations().observe(context, new UnreadCountObserver(viewModel));
        searchView.getContext();
        CustomLayoutManager layoutManager = new CustomLayoutManager();
        searchView.setLayoutManager(layoutManager);
        List<ConversationWithMessages> conversations = new ArrayList<>();
        ConversationsAdapter conversationsAdapter = new ConversationsAdapter();
        conversationsAdapter.longClickListener = null;
        conversationsAdapter.selectionChecker = null;
        conversationsAdapter.conversations = conversations;
        Context preferencesContext = searchView.getContext();
        TreeViewSettings settings = new TreeViewSettings(preferencesContext);
        conversationsAdapter.settings = settings;
        // Stable ids must be set before setAdapter registers its observer on the adapter.
        conversationsAdapter.setHasStableIds(true);
        searchView.searchAdapter = conversationsAdapter;
        searchView.setAdapter(conversationsAdapter);
        ComponentActivity activity = ActivityUtils.findActivity(searchView.getContext());
        // Registered last, after searchAdapter is assigned, because resultsObserver dereferences
        // that field on every change.
        searchView.viewModel.filteredConversations.observe(activity, searchView.resultsObserver);
        Context context2 = getContext();
        Drawable dividerLine = ContextColors.getDrawable(context2, R.drawable
                .divider_line);
        LineDividerDecoration dividerDecoration = new LineDividerDecoration(dividerLine);
    }

    public SearchConversationsContainer(Context context) {
        // Builds no child views; initViews runs only from the two-argument constructor, so all
        // fields stay null here.
        super(context);
    }

    public SearchConversationsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
