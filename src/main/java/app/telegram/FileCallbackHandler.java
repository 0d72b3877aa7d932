/*
 * Forwards a file lookup to a dispatcher: only a matching constructor id is cast to TdApi.File and
 * passed on, and anything else dispatches null.
 */
package app.telegram;

import app.ui2.ResultDispatcher;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

public final class FileCallbackHandler implements Client.ResultHandler{

    public final ResultDispatcher callback;

    public FileCallbackHandler(ResultDispatcher result) { callback = result; }

    @Override
    public final void onResult(TdApi.Object object) {
        int n = object.getConstructor();
        ResultDispatcher resultCallback = callback;
        // A null dispatcher drops the result in either branch.
        if (n != 1263291956) {
            if (resultCallback != null) resultCallback.dispatch(null);
        }
        else if (resultCallback != null) resultCallback.dispatch((TdApi.File) object);
    }
}
