/*
 * Serves two callbacks with the same two Object fields. onResult takes the looked-up TdApi.User
 * and sets the MessageEntity's quoted sender to that user's display name, or to "sender_other"
 * when the user is null. In both cases it then dispatches the entity through the ResultDispatcher.
 * invoke forwards its argument, cast to ua_2, with the fields cast to ua_2.a_2 and yw, to zu.X.
 */
package app.messages.sync;

import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.yw;
import com.yandex.mobile.ads.impl.zu;

import app.message.MessageUtils;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;

import org.drinkless.tdlib.TdApi;

public final class SenderNameResolver implements ResultDispatcher.ResultCallback, bl0.a_2 {
    public final Object firstArg;
    public final Object secondArg;

    public SenderNameResolver(Object messageEntity, Object dispatcher) {
        this.firstArg = messageEntity;
        this.secondArg = dispatcher;
    }

    @Override
    public void onResult(Object data) {
        TdApi.User databaseUser = (TdApi.User)data;
        MessageEntity messageEntity = (MessageEntity)this.firstArg;
        ResultDispatcher observer = (ResultDispatcher)this.secondArg;
        if (databaseUser == null) {
            messageEntity.setQuotedMessageSender("sender_other");
        } else {
            messageEntity.setQuotedMessageSender(MessageUtils.getUserDisplayName(databaseUser));
        }
        observer.dispatch(messageEntity);
    }

    @Override
    public void invoke(Object obj) {
        yw presence = (yw)this.secondArg;
        ua_2 eventVals = (ua_2)obj;
        zu.X((ua_2.a_2)firstArg, presence, eventVals);
    }
}
