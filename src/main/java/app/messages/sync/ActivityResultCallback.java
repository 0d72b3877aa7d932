/*
 * Routes one of three kinds of callback through a single class, holding a variant number and two
 * untyped slots whose meaning depends on which interface method is called. onResult treats first
 * as a ChatMessageHandler and second as a ConversationEntity, stores the result string in the
 * conversation and saves it. invoke picks a static helper by variant and passes first, second and
 * its argument. onComplete ignores the task and hands second, cast to an Intent, to the
 * IntentHandler in first.
 */
package app.messages.sync;

import android.content.Intent;

import app.intents.IntentHandler;
import app.ui2.ResultDispatcher;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.lu;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

public final class ActivityResultCallback implements ResultDispatcher.ResultCallback,
        com.applovin.exoplayer2.l.p_2.a_2, bl0.a_2, OnCompleteListener {
    /**
     * Read only by invoke: 1 selects the first branch, and every other value takes the default
     * branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    public ActivityResultCallback(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(Object object) {
        String now = (String)object;
        ChatMessageHandler handler = (ChatMessageHandler)this.first;
        ConversationEntity dc = (ConversationEntity)this.second;
        // The result string becomes the conversation's last sender before the save; null is passed
        // as the save's result callback.
        dc.lastMessageSender = now;
        handler.processor.conversationRepository.addConversation(dc, null);
    }

    @Override
    public void invoke(Object o) {
        switch (variant) {
            case 1: {
                com.applovin.exoplayer2.m.o_2 value = (com.applovin.exoplayer2.m.o_2) this.second;
                com.applovin.exoplayer2.a.b_2 target = (com.applovin.exoplayer2.a.b_2) o;
                com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b_2.a_2) this.first, value, target);
                return;
            }
            default: {
                lu event = (lu) this.second;
                ua_2 response = (ua_2) o;
                zu.O((ua_2.a_2) this.first, event, response);
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        ((IntentHandler)this.first).handle((Intent)this.second);
    }

}
