/*
 * Shared DELETE statement removing the messages row with the bound messageId;
 * MessageDaoImpl.delete binds and runs it.
 */
package app.conversation2;

public final class MessageDeletion extends androidx.room.SharedSQLiteStatement {
    public MessageDeletion(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM messages Where messageId=?";
    }
}
