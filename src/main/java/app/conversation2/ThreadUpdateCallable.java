/*
 * Applies one ThreadEntity through the ThreadDao's upsertAdapter inside a transaction and returns
 * the count that handle reports, as an Integer.
 */
package app.conversation2;

import app.chat.model.ThreadEntity;

import java.util.concurrent.Callable;

public final class ThreadUpdateCallable implements Callable {
    public final ThreadEntity thread;
    public final ThreadDao dao;

    public ThreadUpdateCallable(ThreadDao dao, ThreadEntity thread) {
        this.dao = dao;
        this.thread = thread;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.dao.db.beginTransaction();
        try {
            // An exception here skips setTransactionSuccessful, so endTransaction rolls the change
            // back.
            int updatedRows = this.dao.upsertAdapter.handle(this.thread);
            this.dao.db.setTransactionSuccessful();
            return Integer.valueOf(updatedRows);
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
