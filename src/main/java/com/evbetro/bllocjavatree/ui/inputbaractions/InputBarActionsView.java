/*
 * A panel under the input bar that inflates its layout, builds an InputBarState of K_2 holders,
 * and registers observers on them together with the activity found from the context. inputEnabled
 * is seeded with TRUE and feeds VisibilityObserver, menuItems feeds MenuItemsObserver, and the
 * repository's conversation list feeds ConversationFetchObserver. setConversationId stores the id
 * in that same state and builds the action list on a new thread, with ActionsLoadedCallback
 * holding the state. Each requestLayout also posts a forced re-measure at the current size.
 */
package com.evbetro.bllocjavatree.ui.inputbaractions;

import app.ui2.ActivityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.K_2;

import app.conversation.action.ActionListBuilder;
import inputbar.ActionsLoadedCallback;
import app.inputbar2.ConversationFetchObserver;
import app.inputbar2.InputBarActionsViewBase;
import app.inputbar2.InputBarState;
import app.inputbar2.InputBarTouchListener;
import app.inputbar2.MenuItemsObserver;
import app.inputbar2.VisibilityObserver;
import app.util.listeners.ListenerRegistry;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.inputbaractions.menu.InputActionsMenuView;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;

public class InputBarActionsView extends InputBarActionsViewBase {

    public final View touchArea;
    /**
     * Measures with EXACTLY specs of the current width and height and lays out at the current
     * bounds, so the children are measured and placed again while the view keeps its own size.
     */
    public final Runnable measureRunnable = new Runnable() {
        @Override
        public final void run() {
            inflate();
        }

        private void inflate() {
            final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
            measure(widthSpec, heightSpec);
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    public final InputBarState state;
    public TreeViewSettings settings;
    public final boolean isEnabled = true;
    public InputActionsMenuView conversationMenuView;
    public ListenerRegistry connectionManager;

    public InputBarActionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.input_bar_actions, this, true);
        getContext();
        InputBarState state = new InputBarState();
        state.conversationId = new K_2<>();
        state.inputEnabled = new K_2<>();
        state.menuItems = new K_2<>();
        // The enabled holder gets TRUE before VisibilityObserver is registered below.
        state.inputEnabled.k(Boolean.TRUE);
        this.state = state;
        touchArea = findViewById(R.id.inputbar_actions_touch_area);
        // Every registration below passes the activity resolved from the context as the first
        // argument, so the context must lead to an activity.
        state.inputEnabled.e(ActivityUtils.getActivity(getContext()), new VisibilityObserver(this));
        state.menuItems.e(ActivityUtils.getActivity(getContext()), new MenuItemsObserver(this));
        ConversationsRepository
                .getInstance(ActivityUtils.getActivity(getContext()))
                .conversationDao.getConversations().e(ActivityUtils.getActivity(getContext()), new ConversationFetchObserver(this));
        touchArea.setOnTouchListener(new InputBarTouchListener(this));
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        // Posting queues the forced measure and layout behind the normal layout request, so it
        // runs on a later pass of the main queue.
        post(measureRunnable);
    }

    public void setConversationId(final long conversationId) {
        ListenerRegistry connectionManager = this.connectionManager;
        Context context = getContext();
        // The id is stored before the worker starts. connectionManager is read from the field, so
        // it is null unless setConnectionManager was called first.
        state.conversationId.k(conversationId);
        ActionsLoadedCallback callback = new ActionsLoadedCallback(state);
        // Each call starts its own thread, and the callback is built around the shared state
        // object.
        new Thread(new ActionListBuilder(context, conversationId, callback, connectionManager)).start();
    }

    public void setConnectionManager(final ListenerRegistry connectionManager) {
        this.connectionManager = connectionManager;
    }

    public void setConversationMenuView(final InputActionsMenuView conversationMenuView) {
        this.conversationMenuView = conversationMenuView;
    }
}
