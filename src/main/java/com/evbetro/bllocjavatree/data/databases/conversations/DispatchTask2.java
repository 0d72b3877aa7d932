/*
 * Runnable with two jobs, selected by kind. Kind 0 deletes a tag through the repository's DAO and
 * then notifies the global ListenerRegistry. Any other kind forwards its two untyped objects to
 * k32.a_2.i.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import com.yandex.mobile.ads.impl.k32;
import com.yandex.mobile.ads.impl.lu;

import app.util.listeners.ListenerRegistry;

public final class DispatchTask2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The constructor does not check the objects against kind; a mismatch surfaces as
     * ClassCastException in run.
     */
    public DispatchTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ConversationsRepository repository = (ConversationsRepository) first;
                repository.dao.deleteTag((tags.Tag) second);
                // Runs after the synchronous delete, so listeners already see the tag as gone.
                ListenerRegistry.getInstance().notifyListeners();
                break;
            }
            default:
                k32.a_2.i((k32.a_2) first, (lu) second);
                break;
        }
    }
}
