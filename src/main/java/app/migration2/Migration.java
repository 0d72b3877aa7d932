/*
 * Base for a database migration from startVersion to endVersion; each subclass puts its schema
 * changes in migrate, which receives a SupportSQLiteDatabase.
 */
package app.migration2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    public abstract void migrate(final SupportSQLiteDatabase db);

    public Migration(final int startVersion, final int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
