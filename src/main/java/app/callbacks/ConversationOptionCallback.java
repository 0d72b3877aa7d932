/*
 * Keeps a kind code, an owner and a payload that each method casts differently. a passes a
 * received string to wu0.b along with the owner and the payload string. onResult reports one
 * conversation to the menu's selection listener, then dismisses the menu. invoke forwards by kind
 * to one of two static helpers.
 */
package app.callbacks;

import app.ui2.ResultDispatcher;
import model.Conversation;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.dv0;
import com.yandex.mobile.ads.impl.lu;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.wu0;
import com.yandex.mobile.ads.impl.zu;

public final class ConversationOptionCallback implements ResultDispatcher.ResultCallback, com.applovin.exoplayer2.l.p_2.a_2, dv0.a_2, bl0.a_2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ConversationOptionCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void a(String str) {
        wu0.b((wu0) this.owner, (String) this.payload, str);
    }

    @Override
    public void onResult(Object obj) {
        int i = ConversationOptionsMenu.mode;
        ConversationOptionsMenu conversationOptionsMenu = (ConversationOptionsMenu) this.owner;
        conversationOptionsMenu.getClass();
        Conversation conversation = (Conversation) this.payload;
        // Both checks must pass for the listener to be called: the id must not be -100 and a
        // listener must be set. Otherwise nothing is reported, but dismiss still runs.
        if (conversation.id != -100L) {
            ConversationOptionsMenu.ConversationSelectedListener conversationSelectedListener = conversationOptionsMenu.conversationListener;
            if (conversationSelectedListener != null) {
                conversationSelectedListener.onConversationSelected(conversation);
            }
        }
        conversationOptionsMenu.dismiss();
    }

    @Override
    public void invoke(Object obj) {
        // Kind 1 casts payload to m_2 for a_2.V. All other kinds cast it to lu for zu.g0, so a
        // kind that does not match the payload throws ClassCastException.
        switch (this.kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (com.applovin.exoplayer2.h.m_2) this.payload, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                zu.g0((ua_2.a_2) this.owner, (lu) this.payload, (ua_2) obj);
                return;
        }
    }
}
