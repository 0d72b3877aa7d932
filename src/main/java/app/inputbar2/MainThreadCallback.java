/*
 * Delivers an action list built on a worker thread to the input bar state on the main thread.
 * onActionsReady swaps a null list for an empty ActionList and posts a task to a main-looper
 * Handler that passes the actions to the state's menuItems through k.
 */
package app.inputbar2;

import android.os.Handler;
import android.os.Looper;

import app.conversation.action.ActionFactory;
import app.conversation.action.ActionList;

public final class MainThreadCallback implements ActionFactory.ActionListener
{
    public final InputBarState owner;

    public MainThreadCallback(final InputBarState owner) {
        this.owner = owner;
    }

    @Override
    public final void onActionsReady(final ActionList actionList) {
        // The substitute keeps the posted task from dereferencing null.
        final ActionList actionList2 = (actionList == null) ? new ActionList() : actionList;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                MainThreadCallback.this.owner.menuItems.k(actionList2.actions);
            }
        });
    }
}
