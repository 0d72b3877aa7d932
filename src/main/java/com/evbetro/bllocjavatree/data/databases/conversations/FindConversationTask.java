/*
 * Calls the DAO's addTag with the stored name and key and passes the returned reference to the
 * dispatcher. The DAO runs on whatever thread executes the task.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

public final class FindConversationTask implements Runnable {

    public final ConversationsRepository repository;
    public final String name;
    public final String key;
    public final ResultDispatcher<tagresults.ConversationRef> callback;

    public FindConversationTask(ConversationsRepository repository, String name, String key, ResultDispatcher<tagresults.ConversationRef> callback) {
        this.repository = repository;
        this.name = name;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        tagresults.ConversationRef ref = repository.dao.addTag(name, key);
        // The callback is optional; with null, the DAO result is discarded.
        if (callback != null) {
            callback.dispatch(ref);
        }
    }
}
