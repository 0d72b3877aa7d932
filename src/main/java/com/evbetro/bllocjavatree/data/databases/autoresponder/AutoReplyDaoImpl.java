package com.evbetro.bllocjavatree.data.databases.autoresponder;

import h2.p_2;
import h2.t_2;
import h2.u_2;
import h2.w_2;

public final class AutoReplyDaoImpl implements AutoReplyDao {
    public final p_2 __db;
    public final AutoReplyInsertionAdapter __insertionAdapterOfAutoReplyEntity;
    public final AutoReplyDeletionAdapter __deletionAdapterOfAutoReplyEntity;
    public final AutoReplyDeleteByIdQuery __preparedStmtOfDeleteById;

  public AutoReplyDaoImpl(p_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfAutoReplyEntity = new AutoReplyInsertionAdapter(__db, 1);
      new RespondedConversationInsertionAdapter(__db);
      this.__deletionAdapterOfAutoReplyEntity = new AutoReplyDeletionAdapter(__db);
      new RespondedConversationDeletionAdapter(__db);
      this.__preparedStmtOfDeleteById = new AutoReplyDeleteByIdQuery(__db);
  }

  @Override
  public final long insert(final AutoReplyEntity autoReplyEntity) {
    // Every write follows the same order: b, c, then the work, then p only if the work returns,
    // and k in finally. k runs even when the work throws.
    this.__db.b();
    this.__db.c();
    try {
      final long _result = this.__insertionAdapterOfAutoReplyEntity.i(autoReplyEntity);
      this.__db.p();
      return _result;
    } finally {
      this.__db.k();
    }
  }

  @Override
  public final void delete(final AutoReplyEntity autoReplyEntity) {
    this.__db.b();
    this.__db.c();
    try {
      this.__deletionAdapterOfAutoReplyEntity.e(autoReplyEntity);
      this.__db.p();
    } finally {
      this.__db.k();
    }
  }

  @Override
  public final void deleteById(final long messageId) {
    this.__db.b();
    final w_2 _query = this.__preparedStmtOfDeleteById;
    final l2.f_2 _stmt = _query.a();
    // Bind indices are 1-based. The id fills the single placeholder.
    int _argIndex = 1;
    _stmt.t0(_argIndex, messageId);
    try {
      this.__db.c();
      try {
        _stmt.z();
        this.__db.p();
      } finally {
        this.__db.k();
      }
    } finally {
      // The statement is handed back through c even when execution throws.
      _query.c(_stmt);
    }
  }

  @Override
  public final u_2 observeAll() {
    final String _sql = "select * from AutoReplyEntity";
    final t_2 _statement = t_2.c(0, _sql);
    return this.__db.e.b(new String[]{"AutoReplyEntity"}, false, new AutoReplyListCallable(this, _statement));
  }
}
