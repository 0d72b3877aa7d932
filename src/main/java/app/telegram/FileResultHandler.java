/*
 * Relays a file result: a matching constructor id reaches the dispatcher as a TdApi.File, and
 * every other reply reaches it as null.
 */
package app.telegram;

import app.ui2.ResultDispatcher;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

public final class FileResultHandler implements Client.ResultHandler {

    public final ResultDispatcher callback;

    public FileResultHandler(ResultDispatcher listener) {
        callback = listener;
    }

    @Override
    public final void onResult(TdApi.Object object) {
        int n = object.getConstructor();
        // With no dispatcher set, both outcomes are silently dropped.
        ResultDispatcher callback2 = this.callback;
        if (n != 1263291956) {
            if (callback2 != null) callback2.dispatch(null);
        }
        else if (callback2 != null) callback2.dispatch((TdApi.File) object);
    }
}
