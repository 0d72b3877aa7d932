/*
 * Holds two untyped references whose types depend on which interface method is called. As a result
 * callback, they are an options menu and a list of conversations to apply. As an action callback,
 * they are a Context and a ConversationEntity to open.
 */
package app.callbacks;

import android.content.Context;

import app.conversation.action.ActionItem;
import app.conversation.action.ConversationOpener;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;

import java.util.List;

public final class ApplyConversationListCallback implements ResultDispatcher.ResultCallback, ActionItem.ActionCallback {
    public final Object menu;
    public final Object conversations;

    public ApplyConversationListCallback(Object menu, Object conversations) {
        this.menu = menu;
        this.conversations = conversations;
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.menu;
        // The list is applied before the menu is dismissed, so applyConversations runs on a menu
        // that has not been dismissed yet.
        conversationOptionsMenu.applyConversations((List) this.conversations);
        conversationOptionsMenu.dismiss();
    }

    @Override
    public void run() {
        // Here menu must be a Context and conversations a ConversationEntity, otherwise the casts
        // throw ClassCastException.
        ConversationOpener.openConversation((Context) this.menu, (ConversationEntity) this.conversations);
    }
}
