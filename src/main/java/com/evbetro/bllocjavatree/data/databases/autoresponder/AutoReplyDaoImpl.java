/*
 * Implements AutoReplyDao on a Room database. Each write runs in its own transaction through a
 * prebuilt adapter or the shared delete-by-id statement. observeAll returns LiveData that reruns a
 * select over AutoReplyEntity whenever the invalidation tracker reports a change to that table.
 * The adapters are built once in the constructor and reused for every call.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;

public final class AutoReplyDaoImpl implements AutoReplyDao {
    public final RoomDatabase __db;
    public final AutoReplyInsertionAdapter __insertionAdapterOfAutoReplyEntity;
    public final AutoReplyDeletionAdapter __deletionAdapterOfAutoReplyEntity;
    public final AutoReplyDeleteByIdQuery __preparedStmtOfDeleteById;

  public AutoReplyDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAutoReplyEntity = new AutoReplyInsertionAdapter(__db, 1);
      new RespondedConversationInsertionAdapter(__db);
      this.__deletionAdapterOfAutoReplyEntity = new AutoReplyDeletionAdapter(__db);
      new RespondedConversationDeletionAdapter(__db);
      this.__preparedStmtOfDeleteById = new AutoReplyDeleteByIdQuery(__db);
  }

  @Override
  public final long insert(final AutoReplyEntity autoReplyEntity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the row id. An entity with id 0 gets a fresh id because the query passes id
      // through nullif, while a nonzero id replaces the row that has it.
      final long _result = this.__insertionAdapterOfAutoReplyEntity.insertAndReturnId(autoReplyEntity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public final void delete(final AutoReplyEntity autoReplyEntity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfAutoReplyEntity.handle(autoReplyEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public final void deleteById(final long messageId) {
    this.__db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _query = this.__preparedStmtOfDeleteById;
    // The pooled statement is acquired and bound before the transaction and released in the outer
    // finally, so it goes back to the pool even if the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = _query.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageId);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      _query.release(_stmt);
    }
  }

  @Override
  public final LiveData observeAll() {
    final String _sql = "select * from AutoReplyEntity";
    // A pooled query with no arguments; AutoReplyListCallable releases it in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each re-query outside a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"AutoReplyEntity"}, false, new AutoReplyListCallable(this, _statement));
  }
}
