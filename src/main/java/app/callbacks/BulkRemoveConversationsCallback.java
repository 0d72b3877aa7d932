/*
 * Serves two roles through untyped fields. As a result callback, it treats menu as a
 * ConversationOptionsMenu and conversations as a list. It calls the repository's toggleFavorite
 * once per conversation, then shows a toast from the messageRes string resource and dismisses the
 * menu. As a bl0.a_2 listener, it passes its three fields and the received argument to zu.K.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.fp0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

import java.util.List;

public final class BulkRemoveConversationsCallback implements ResultDispatcher.ResultCallback, bl0.a_2 {
    public final Object conversations;
    public final Object menu;
    public final int messageRes;

    public BulkRemoveConversationsCallback(int messageRes, Object menu, Object conversations) {
        this.menu = menu;
        this.conversations = conversations;
        this.messageRes = messageRes;
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.menu;
        conversationOptionsMenu.getClass();
        // Each entry gets its own toggleFavorite call, so a conversation listed twice is toggled
        // twice.
        for (Conversation conversation : (List<Conversation>) this.conversations) {
            ConversationsRepository.getInstance(conversationOptionsMenu.getContext()).toggleFavorite(conversation);
        }
        // The toast is shown once after the loop, not once per conversation, and messageRes is
        // passed as a string resource id.
        Toast.makeText(conversationOptionsMenu.getContext(), this.messageRes, 0).show();
        conversationOptionsMenu.dismiss();
    }

    @Override
    public void invoke(Object obj) {
        zu.K((ua_2.a_2) this.menu, (fp0) this.conversations, this.messageRes, (ua_2) obj);
    }
}
