/*
 * Shared DELETE for the threadTags rows matching a label at index 1 and a threadId at index 2;
 * executeUpdateDelete reports how many rows were removed.
 */
package app.conversation2;

public final class ThreadTagDeletion extends androidx.room.SharedSQLiteStatement {
    public ThreadTagDeletion(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM threadTags WHERE label=? AND threadId = ?";
    }
}
