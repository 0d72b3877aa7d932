/*
 * On a result, shows a toast from the messageRes string resource, calls toggleFavorite on the
 * menu's repository for the stored conversation, and dismisses the menu, in that order.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

public final class RemoveConversationCallback implements ResultDispatcher.ResultCallback {
    public final Conversation conversation;
    public final ConversationOptionsMenu menu;
    public final int messageRes;

    public RemoveConversationCallback(ConversationOptionsMenu conversationOptionsMenu, int i, Conversation conversation) {
        this.menu = conversationOptionsMenu;
        this.messageRes = i;
        this.conversation = conversation;
    }

    @Override // app.ui2.ResultDispatcher.ResultCallback
    public final void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = this.menu;
        Toast.makeText(conversationOptionsMenu.getContext(), this.messageRes, 0).show();
        // Uses the menu's own repository field rather than ConversationsRepository.getInstance.
        conversationOptionsMenu.repository.toggleFavorite(this.conversation);
        conversationOptionsMenu.dismiss();
    }
}
