/*
 * Links the menu's selectedTagId to every selected conversation through the repository. It then
 * posts a SwitchRunnable for the listener's target menu to the main looper, so view work runs on
 * the UI thread.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import java.util.Iterator;

import conversationmodel.Conversation;

public final class SaveTagsRunnable implements Runnable {
    public final ChooseTagsMenu.TagsCountCallback listener;
    public final ChooseTagsMenu menu;

    public SaveTagsRunnable(ChooseTagsMenu chooseTagsMenu, BasicTextFieldCore basicTextFieldCore) {
        this.menu = chooseTagsMenu;
        this.listener = basicTextFieldCore;
    }

    @Override
    public final void run() {
        ChooseTagsMenu chooseTagsMenu = this.menu;
        ConversationsRepository instance = ConversationsRepository.getInstance(chooseTagsMenu.getContext());
        Iterator it = chooseTagsMenu.selectedConversations.iterator();
        while (it.hasNext()) {
            instance.updateTagLink(((Conversation) it.next()).id, chooseTagsMenu.selectedTagId);
        }
        // The listener must be a BasicTextFieldCore whose target is a ChooseTagsMenu, or these
        // casts throw ClassCastException.
        ChooseTagsMenu owner = (ChooseTagsMenu) ((BasicTextFieldCore) this.listener).target;
        owner.getClass();
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(owner, 0));
    }
}
