/*
 * Once a result arrives, loads one conversation through the repository, passing its id and target
 * list. If the stored count is above 5 and the conversation's targetList is -1, it shows the
 * multiple-selection warning with the limit 5 instead. The menu is dismissed in every branch.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

public final class DeleteConversationCallback implements ResultDispatcher.ResultCallback {
    public final Conversation conversation;
    public final ConversationOptionsMenu menu;
    public final int position;

    public DeleteConversationCallback(ConversationOptionsMenu conversationOptionsMenu, int i, Conversation conversation) {
        this.menu = conversationOptionsMenu;
        this.position = i;
        this.conversation = conversation;
    }

    @Override // app.ui2.ResultDispatcher.ResultCallback
    public final void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = this.menu;
        Conversation conversation = this.conversation;
        // Example: position 5 loads whatever the target list is. Position 6 loads only when
        // targetList is not -1; otherwise the warning is shown.
        if (this.position <= 5) {
            ConversationsRepository.getInstance(conversationOptionsMenu.getContext()).loadConversation(conversation.id, conversation.targetList);
        } else if (conversation.targetList == -1L) {
            Toast.makeText(conversationOptionsMenu.getContext(), conversationOptionsMenu.getContext().getString(R.string.multiple_selection_warning, 5), 0).show();
        } else {
            ConversationsRepository.getInstance(conversationOptionsMenu.getContext()).loadConversation(conversation.id, conversation.targetList);
        }
        // Dismiss runs after whichever branch was taken, so the menu closes even when only the
        // warning appears.
        conversationOptionsMenu.dismiss();
    }
}
