/*
 * Frame layout that inflates the archived-conversations panel, moves it vertically to screenHeight
 * and sets up its list with an empty adapter. The adapter is stored both in the list view's
 * archivedConversationsListAdapter field and as the RecyclerView adapter, so callers can reach it
 * later through the view's getter.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.archivedconversations;

import adapters.ArchivedConversationsAdapter;

import decoration.DividerDecoration;

import app.conversation.model.ConversationWithMessages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;

import java.util.ArrayList;

public class ArchivedConversationsContainer extends FrameLayout {

    /**
     * Vertical offset used by initViews; it starts at 0 and only setScreenDimensions replaces it
     * with the display height.
     */
    public int screenHeight = 0;

    /**
     * Recycler view found in the inflated layout; stays null when the one-argument constructor is
     * used.
     */
    public ArchivedConversationsView conversationsView;

    public TextView archivedCountText;
    public TextView emptyStateText;

    /**
     * Skips initViews, so no layout is inflated and the view fields stay null.
     */
    public ArchivedConversationsContainer(Context context) {
        super(context);
    }

    public ArchivedConversationsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Stores the display height in pixels, e.g. 2400 on a 1080 by 2400 screen.
     */
    private void setScreenDimensions(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        Log.d("ArchivedConversationsContainer", "setScreenDimensions: offset:" + screenHeight);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.archived_conversations_container, this);
        // Uses screenHeight as it stands at the time of this call.
        setY(screenHeight);
        Log.d("ArchivedConversationsContainer", "init: setY:" + screenHeight);

        TextView headerText = findViewById(R.id.header_text);

        archivedCountText = findViewById(R.id.container_sub_header);

        emptyStateText = findViewById(R.id.container_empty_state_text);

        conversationsView = findViewById(R.id.archived_conversations_list);
        conversationsView.setLayoutManager(new CustomLayoutManager());
        // The adapter starts with an empty list and no click listeners; content and listeners have
        // to be supplied through the adapter later.
        ArrayList<ConversationWithMessages> emptyList = new ArrayList<>();
        ArchivedConversationsAdapter adapter = new ArchivedConversationsAdapter();
        adapter.onItemClickListener = null;
        adapter.onItemLongClickListener = null;
        adapter.conversations = emptyList;
        adapter.settings = new TreeViewSettings(conversationsView.getContext());
        // Stable ids let the RecyclerView keep item views matched across data changes, which needs
        // the adapter to return a fixed id per item.
        adapter.setHasStableIds(true);
        // Stored before setAdapter so the view's getter returns the same adapter the RecyclerView
        // uses.
        conversationsView.archivedConversationsListAdapter = adapter;
        conversationsView.setAdapter(adapter);

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_recycler_view_lines_main);

        DividerDecoration dividerItemDecoration = new DividerDecoration(divider);
    }
}
