/*
 * Clears personId on each message whose personId is in the given list. It uses one UPDATE with a
 * placeholder per id, run in a transaction on MessageDaoImpl's database.
 */
package app.conversation2;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class MessagePersonClearUpdate implements Callable {
    public final List personIds;
    public final MessageDaoImpl dao;

    public MessagePersonClearUpdate(MessageDaoImpl dao, List personIds) {
        this.dao = dao;
        this.personIds = personIds;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // No value parameter comes before the list, so binding starts at index 1: ids 7 and 9 give
        // "(?,?)" bound at 1 and 2.
        StringBuilder builder = new StringBuilder("UPDATE messages set personId=null where personId in (");
        StringUtil.appendPlaceholders(builder, this.personIds.size());
        builder.append(")");
        String sql = builder.toString();
        MessageDaoImpl messageDao = this.dao;
        androidx.room.RoomDatabase db = messageDao.database;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        int index = 1;
        for (Long personId : (List<Long>) this.personIds) {
            if (personId == null) {
                // A null entry binds NULL; since NULL never matches under IN, that entry selects
                // no message.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, personId.longValue());
            }
            index++;
        }
        // setTransactionSuccessful is reached only when the update succeeds; otherwise
        // endTransaction discards the change.
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
