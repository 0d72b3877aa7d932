/*
 * Forwards results into the sync chain. onResult passes a chat lookup result and the
 * RemoveRecordTask in argument to updateConversationIfNeeded, which either continues with the
 * conversation or ends the work. invoke instead treats argument as an exception and hands it to a
 * static helper.
 */
package app.messages.sync;

import app.ui2.ResultDispatcher;

import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

import org.drinkless.tdlib.TdApi;

public final class ChatResultCallback implements ResultDispatcher.ResultCallback, bl0.a_2 {
    public final Object receiver;
    public final Object argument;

    public ChatResultCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onResult(Object object) {
        TelegramMessagesProcessor.updateConversationIfNeeded((TelegramMessagesProcessor) this.receiver,
                (TdApi.Object) object, (RemoveRecordTask) this.argument);
    }

    @Override
    public void invoke(Object o) {
        Exception exception = (Exception) this.argument;
        ua_2 response = (ua_2) o;
        zu.P((ua_2.a_2) this.receiver, exception, response);
    }

}
