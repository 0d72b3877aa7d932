package app.migration2;

import database.MigrationDatabase;

/**
 * One schema step from startVersion to endVersion, applied by migrate.
 */
public abstract class Migration {
    public final int endVersion;
    public final int startVersion;

    public abstract void migrate(final MigrationDatabase db);

    public Migration(final int startVersion, final int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
