/*
 * Reacts to each result by starting a new thread that runs a TaskRunnable of kind 0, holding the
 * TagMenuView and a ClientResultTask that wraps the same view. The result must be a Long, or the
 * cast throws ClassCastException.
 */
package app.callbacks;

import app.ui2.ResultDispatcher;

public final class LoadConversationsCallback implements ResultDispatcher.ResultCallback {
    public final TagMenuView owner;

    public LoadConversationsCallback(TagMenuView tagMenuView) {
        this.owner = tagMenuView;
    }

    @Override // app.ui2.ResultDispatcher.ResultCallback
    public final void onResult(Object obj) {
        Long l = (Long) obj;
        TagMenuView tagMenuView = this.owner;
        tagMenuView.getClass();
        ClientResultTask clientResultTask = new ClientResultTask(tagMenuView);
        // A fresh Thread is created and started on every result.
        new Thread(new TaskRunnable(0, tagMenuView, clientResultTask)).start();
    }
}
