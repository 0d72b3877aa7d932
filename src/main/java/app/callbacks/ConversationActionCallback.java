/*
 * Holds a kind code and two untyped fields that each method casts differently. onIteration gives
 * an event listener the player held in conversation, plus an Events built from the given flags and
 * the collector's eventTimes. onResult applies one conversation to the options menu unless its id
 * is -100, and dismisses the menu either way. invoke chooses a forwarding target by kind.
 */
package app.callbacks;

import java.util.Collections;

import analytics.EventCollector;
import analytics.EventListener;
import app.ui2.ResultDispatcher;
import listeners.EventFlags;
import listeners.ListenerSet;
import model.Conversation;
import player.Player;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.yandex.mobile.ads.impl.b91;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

public final class ConversationActionCallback implements ResultDispatcher.ResultCallback, ListenerSet.IterationCallback, com.applovin.exoplayer2.l.p_2.a_2, bl0.a_2 {
    public final int kind;
    public final Object menu;
    public final Object conversation;

    public ConversationActionCallback(int kind, Object menu, Object conversation) {
        this.kind = kind;
        this.menu = menu;
        this.conversation = conversation;
    }

    @Override
    public void onIteration(Object obj, EventFlags flags) {
        ((EventListener) obj).onEvents((Player) this.conversation, new EventListener.Events(flags, ((EventCollector) this.menu).eventTimes));
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.menu;
        conversationOptionsMenu.getClass();
        Conversation conversation = (Conversation) this.conversation;
        // A conversation with id -100 is not passed on, but the menu is still dismissed below.
        if (conversation.id != -100L) {
            // singletonList wraps the single item so the list-based applyConversations can take
            // it.
            conversationOptionsMenu.applyConversations(Collections.singletonList(conversation));
        }
        conversationOptionsMenu.dismiss();
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 forwards menu, conversation cast to Exception, and the argument to a_2.e. Every
        // other kind, 0 and 1 included, forwards to zu.M with conversation cast to b91.
        switch (this.kind) {
            case 2:
                com.applovin.exoplayer2.a.a_2.e((com.applovin.exoplayer2.a.b_2.a_2) this.menu, (Exception) this.conversation, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                zu.M((ua_2.a_2) this.menu, (b91) this.conversation, (ua_2) obj);
                return;
        }
    }
}
