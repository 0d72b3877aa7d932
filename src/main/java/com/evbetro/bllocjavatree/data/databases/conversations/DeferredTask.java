/*
 * Runnable that carries one of two jobs, chosen by the constructor used and stored in kind. The
 * fields are untyped, and run casts them back according to kind. Kind 0 updates a tag through the
 * repository's DAO and then notifies the global ListenerRegistry. Kind 1 forwards its three stored
 * objects to k32.a_2.f.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import com.yandex.mobile.ads.impl.f60;
import com.yandex.mobile.ads.impl.k32;
import com.yandex.mobile.ads.impl.pu;

import app.ui2.ResultDispatcher;
import app.util.listeners.ListenerRegistry;

public final class DeferredTask implements Runnable {

    /**
     * Set only by the constructors: 0 for the tag update, and 1 for the other branch, which run
     * reaches through default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object callback;

    public DeferredTask(ConversationsRepository repository, tags.Tag tag) {
        kind = 0;
        this.first = repository;
        this.second = tag;
        this.callback = null;
    }

    /**
     * Stores its arguments in the generic fields for the default branch of run.
     */
    public DeferredTask(k32.a_2 first, f60 second, pu callback) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ConversationsRepository repository = (ConversationsRepository) first;
                // The update is synchronous, so listeners notified on the next line read the
                // updated tag.
                repository.dao.updateTag((tags.Tag) second);
                ListenerRegistry.getInstance().notifyListeners();
                ResultDispatcher callback = (ResultDispatcher) this.callback;
                if (callback != null) {
                    callback.dispatch(null);
                    return;
                }
                return;
            }
            default: {
                k32.a_2.f((k32.a_2) first, (f60) second, (pu) this.callback);
                return;
            }
        }
    }
}
