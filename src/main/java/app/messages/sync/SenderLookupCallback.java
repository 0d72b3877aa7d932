/*
 * Turns a user lookup result into the sender string for the wrapped dispatcher: the user's display
 * name, or "sender_other" when the lookup returned no user. No argument is bound, so only the
 * result is used.
 */
package app.messages.sync;

import app.message.MessageUtils;
import app.ui2.ResultDispatcher;

import org.drinkless.tdlib.TdApi;

public final class SenderLookupCallback
extends ResultDispatcher.ArgCallback {
    public final ResultDispatcher callback;

    public SenderLookupCallback(ResultDispatcher resultDispatcher) {
        super(null);
        this.callback = resultDispatcher;
    }

    @Override
    public final void onResult(Object arg, Object result) {
        TdApi.User user = (TdApi.User) result;
        ResultDispatcher callback = this.callback;
        if (user == null) {
            callback.dispatch("sender_other");
        } else {
            callback.dispatch(MessageUtils.getUserDisplayName(user));
        }
    }
}
