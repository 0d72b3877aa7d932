/*
 * Adapts one stored target to two roles. onResult treats the target as a message handler and gives
 * it the first message of the list. transform treats the target as an RGB model and passes the
 * model's transfer output through coerceIn with the model's min and max.
 */
package app.telegram;

import app.messages.sync.ChatMessageHandler;

import maths.MathUtils;

import colorspace.DoubleTransform;
import colorspace.RgbModel;

import java.util.ArrayList;

import org.drinkless.tdlib.TdApi;

public final class CallbackAdapter2
        implements ChatsCallback, DoubleTransform
{
    public final Object target;

    public CallbackAdapter2(Object one) {
        this.target = one;
    }

    @Override
    public void onResult(int status, ArrayList result) {
        TelegramClient.MessageListener thisMan = (TelegramClient.MessageListener) this.target;
        TdApi.Message jsonObject;
        if (status != 1) {
            ((ChatMessageHandler) thisMan).handleMessage(null);
            throw null;
        }
        int i = 0;
        // An empty list passes null to the handler instead of reading index 0.
        if (result.size() > i) {
            jsonObject = (TdApi.Message) result.get(i);
        } else {
            jsonObject = null;
        }
        ((ChatMessageHandler) thisMan).handleMessage(jsonObject);
    }

    @Override
    public double transform(double y) {
        RgbModel this0 = (RgbModel) this.target;
        return MathUtils.coerceIn(this0.transfer.transform(y), this0.min, this0.max);
    }
}
