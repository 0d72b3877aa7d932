/*
 * Flips the flagged state of each selected conversation when a result arrives, then dismisses the
 * menu and shows a toast from messageRes. For each conversation, it builds a MergeResultCallback
 * holding the repository and the inverted flag. It wraps that callback with the conversation id in
 * a LoadAndNotifyTask and submits the task to the repository's executor.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.LoadAndNotifyTask;
import com.evbetro.bllocjavatree.data.databases.conversations.MergeResultCallback;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

import java.util.List;

public final class BulkToggleConversationsCallback implements ResultDispatcher.ResultCallback {
    public final List conversations;
    public final ConversationOptionsMenu menu;
    public final int messageRes;

    public BulkToggleConversationsCallback(int i, ConversationOptionsMenu conversationOptionsMenu, List list) {
        this.menu = conversationOptionsMenu;
        this.conversations = list;
        this.messageRes = i;
    }

    @Override // app.ui2.ResultDispatcher.ResultCallback
    public final void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = this.menu;
        conversationOptionsMenu.getClass();
        for (Conversation conversation : (List<Conversation>) this.conversations) {
            ConversationsRepository conversationsRepository = ConversationsRepository.getInstance(conversationOptionsMenu.getContext());
            long id = conversation.id;
            // The new value is the negation of the flag as read now; for example, a conversation
            // with flagged false is submitted with true.
            boolean flagged = !conversation.flagged;
            // A conversation with id -100 gets no task, and the loop moves on to the next item.
            if (id == -100L) {
                continue;
            }
            MergeResultCallback mergeResultCallback = new MergeResultCallback(conversationsRepository, flagged);
            LoadAndNotifyTask loadAndNotifyTask = new LoadAndNotifyTask(conversationsRepository, id, mergeResultCallback);
            conversationsRepository.executor.submit(loadAndNotifyTask);
        }
        // Dismiss and toast run once all tasks are submitted; they do not wait for the tasks to
        // finish.
        conversationOptionsMenu.dismiss();
        Toast.makeText(conversationOptionsMenu.getContext(), this.messageRes, 0).show();
    }
}
