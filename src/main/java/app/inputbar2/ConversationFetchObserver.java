/*
 * Starts a fresh action-list build whenever the observed value changes, for whichever conversation
 * the input bar's state holds at that moment. It gathers the context, listener registry and
 * conversation id from the bar and gives ActionListBuilder a MainThreadCallback tied to the same
 * state object, so the finished actions are handed to that state's menuItems.
 */
package app.inputbar2;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.evbetro.bllocjavatree.ui.inputbaractions.InputBarActionsView;

import java.util.List;

import app.conversation.action.ActionListBuilder;
import app.util.listeners.ListenerRegistry;

public final class ConversationFetchObserver implements Observer {
    public final InputBarActionsView inputBar;

    public ConversationFetchObserver(final InputBarActionsView inputBar) {
        this.inputBar = inputBar;
    }

    @Override
    public final void onChanged(final Object o) {
        final List list = (List)o;
        final InputBarActionsView inputBar = this.inputBar;
        final InputBarState state = inputBar.viewModel;
        // The observed list itself is not used; only the current conversation id, read through
        // d(), decides which actions are built.
        final long conversationId = state.conversationId.d().longValue();
        final ListenerRegistry registry = inputBar.listenerRegistry;
        final Context context = inputBar.getContext();
        final MainThreadCallback callback = new MainThreadCallback(state);
        // actions are built off the main thread and posted back by the callback
        new Thread(new ActionListBuilder(context, conversationId, callback, registry)).start();
    }
}
