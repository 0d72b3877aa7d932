/*
 * Adapts an Android SQLiteStatement to the CompiledStatement interface. insert returns
 * executeInsert's new row id, or -1 on failure; updateOrDelete returns the number of rows
 * executeUpdateDelete changed.
 */
package app.conversation.factory;

import android.database.sqlite.SQLiteStatement;

import storage.CompiledStatement;

public final class SqlStatementWrapper extends DrawerDao implements CompiledStatement {
    public final SQLiteStatement delegate;

    public SqlStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.delegate = statement;
    }

    @Override // storage.CompiledStatement
    public final long insert() {
        return this.delegate.executeInsert();
    }

    @Override // storage.CompiledStatement
    public final int updateOrDelete() {
        return this.delegate.executeUpdateDelete();
    }
}
