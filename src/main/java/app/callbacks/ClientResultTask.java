/*
 * Wraps one owner whose type depends on the method called. execute treats it as a Session, calls
 * trigger on its handler and returns null. onResult treats it as a ResultDispatcher and passes the
 * received TdApi object to dispatch.
 */
package app.callbacks;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

import app.ui2.ResultDispatcher;
import background.Worker;
import sync.Session;

public final class ClientResultTask implements TagMenuView.BackgroundTask, Client.ResultHandler, Worker.Executable {
    public final Object owner;

    public ClientResultTask(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object execute() {
        ((Session) this.owner).handler.trigger();
        return null;
    }

    @Override
    public void onResult(TdApi.Object object) {
        ((ResultDispatcher) this.owner).dispatch(object);
    }
}
