/*
 * Dispatches the result as a TdApi.Message, or as null when it is any other type.
 */
package app.telegram;

import app.ui2.ResultDispatcher;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

public final class MessageResultHandler implements Client.ResultHandler {

    public final ResultDispatcher callback;

    public MessageResultHandler(ResultDispatcher listener) {
        callback = listener;
    }

    @Override
    public final void onResult(TdApi.Object object) {
        // instanceof is false for null, so a null result also dispatches null.
        TdApi.Message obj = object instanceof TdApi.Message ? (TdApi.Message) object : null;
        callback.dispatch(obj);
    }
}
