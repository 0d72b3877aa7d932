/*
 * Flips the flagged state of one conversation when a result arrives. It shows the messageRes toast
 * first. Unless the id is -100, it then submits a LoadAndNotifyTask, carrying a
 * MergeResultCallback with the inverted flag, to the repository's executor. Finally it dismisses
 * the menu.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.LoadAndNotifyTask;
import com.evbetro.bllocjavatree.data.databases.conversations.MergeResultCallback;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

public final class ToggleConversationFlagCallback implements ResultDispatcher.ResultCallback {
    public final Conversation conversation;
    public final ConversationOptionsMenu menu;
    public final int messageRes;

    public ToggleConversationFlagCallback(ConversationOptionsMenu conversationOptionsMenu, int i, Conversation conversation) {
        this.menu = conversationOptionsMenu;
        this.messageRes = i;
        this.conversation = conversation;
    }

    @Override // app.ui2.ResultDispatcher.ResultCallback
    public final void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = this.menu;
        Toast.makeText(conversationOptionsMenu.getContext(), this.messageRes, 0).show();
        ConversationsRepository conversationsRepository = conversationOptionsMenu.repository;
        Conversation conversation = this.conversation;
        long id = conversation.id;
        // The inverted value comes from the stored object and is captured before submission; for
        // example, flagged true is submitted as false.
        boolean flagged = !conversation.flagged;
        // For id -100 no task is submitted, yet the toast above has already been shown.
        if (id != -100L) {
            MergeResultCallback mergeResultCallback = new MergeResultCallback(conversationsRepository, flagged);
            LoadAndNotifyTask loadAndNotifyTask = new LoadAndNotifyTask(conversationsRepository, id, mergeResultCallback);
            // The task runs on the menu's repository executor, and the dismiss below does not wait
            // for it.
            conversationsRepository.executor.submit(loadAndNotifyTask);
        }
        conversationOptionsMenu.dismiss();
    }
}
