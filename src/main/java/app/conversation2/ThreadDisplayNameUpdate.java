/*
 * A reusable Room statement that sets displayName for one thread; IS also matches a NULL threadId,
 * which = would not.
 */
package app.conversation2;

public final class ThreadDisplayNameUpdate extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE threads set displayName = ? where threadId IS ?";
    }

    public ThreadDisplayNameUpdate(androidx.room.RoomDatabase db) {
        super(db);
    }
}
