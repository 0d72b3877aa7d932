/*
 * Once a result arrives, calls loadConversation on the repository for each selected conversation,
 * passing its id and target list. A counter starts from a value given at construction. When the
 * counter is above 5 and a conversation has a targetList of -1, it shows the multiple-selection
 * warning toast with the limit 5, dismisses the menu and stops the loop.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

import java.util.Iterator;
import java.util.List;

public final class BulkDeleteConversationsCallback implements ResultDispatcher.ResultCallback {
    public final List conversations;
    public final ConversationOptionsMenu menu;
    /**
     * Starting value of the counter that onResult compares against the limit of 5.
     */
    public final int position;

    public BulkDeleteConversationsCallback(int i, ConversationOptionsMenu conversationOptionsMenu, List list) {
        this.menu = conversationOptionsMenu;
        this.position = i;
        this.conversations = list;
    }

    @Override
    public final void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = this.menu;
        conversationOptionsMenu.getClass();
        Iterator<Conversation> it = this.conversations.iterator();
        int count = this.position;
        while (true) {
            if (it.hasNext()) {
                Conversation conversation = it.next();
                // Example: starting at 4, the first two items are loaded and the counter goes to
                // 5, then 6. The third item is loaded only if its targetList is not -1; otherwise
                // the loop stops there.
                if (count > 5 && conversation.targetList == -1L) {
                    String string = conversationOptionsMenu.getContext().getString(R.string.multiple_selection_warning, 5);
                    Toast.makeText(conversationOptionsMenu.getContext(), string, 0).show();
                    conversationOptionsMenu.dismiss();
                    break;
                }
                // Items with a target list other than -1 are still loaded after the counter passes
                // 5; only -1 triggers the stop.
                ConversationsRepository.getInstance(conversationOptionsMenu.getContext()).loadConversation(conversation.id, conversation.targetList);
                count++;
                conversationOptionsMenu.dismiss();
            } else {
                return;
            }
        }
    }
}
