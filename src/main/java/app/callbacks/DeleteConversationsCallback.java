/*
 * Holds two untyped fields that each method casts differently. onResult treats them as a
 * ConversationOptionsMenu and a Conversation, queues a DispatchRunnable of kind 1 on the
 * repository's executor, and then dismisses the menu. invoke passes its fields and argument to
 * zu.i, treating conversation as Metadata. run treats menu as a Context and hands the
 * ConversationEntity to ReplyIntentLauncher.launch.
 */
package app.callbacks;

import android.content.Context;

import app.conversation.action.ActionItem;
import app.notify.ReplyIntentLauncher;
import app.ui2.ResultDispatcher;
import app.notifications.sms.DispatchRunnable;
import model.Conversation;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.monetization.ads.exo.metadata.Metadata;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

public final class DeleteConversationsCallback implements ResultDispatcher.ResultCallback, bl0.a_2, ActionItem.ActionCallback {
    public final Object menu;
    public final Object conversation;

    public DeleteConversationsCallback(Object menu, Object conversation) {
        this.menu = menu;
        this.conversation = conversation;
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.menu;
        ConversationsRepository instance = ConversationsRepository.getInstance(conversationOptionsMenu.getContext());
        DispatchRunnable dispatchRunnable = new DispatchRunnable(1, instance, (Conversation) this.conversation);
        // execute only hands the runnable over, so the dismiss below happens whatever the runnable
        // later does.
        instance.executor.execute(dispatchRunnable);
        conversationOptionsMenu.dismiss();
    }

    @Override
    public void invoke(Object obj) {
        zu.i((ua_2.a_2) this.menu, (Metadata) this.conversation, (ua_2) obj);
    }

    @Override
    public void run() {
        ReplyIntentLauncher.launch((Context) this.menu, (ConversationEntity) this.conversation);
    }
}
