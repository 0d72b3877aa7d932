/*
 * Inserts one ThreadEntity through the ThreadDao's insertionAdapter inside a transaction and
 * returns the new row id as a Long.
 */
package app.conversation2;

import app.chat.model.ThreadEntity;

import java.util.concurrent.Callable;

public final class ThreadInsertCallable implements Callable {
    public final ThreadEntity thread;
    public final ThreadDao dao;

    public ThreadInsertCallable(ThreadDao dao, ThreadEntity thread) {
        this.dao = dao;
        this.thread = thread;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // If the insert throws, the transaction is never marked successful and endTransaction
        // rolls it back.
        this.dao.db.beginTransaction();
        try {
            Long rowId = this.dao.insertionAdapter.insertAndReturnId(this.thread);
            this.dao.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
