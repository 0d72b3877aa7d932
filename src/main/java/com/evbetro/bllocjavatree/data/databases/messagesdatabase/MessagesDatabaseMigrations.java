package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import migrations.SchemaMigration;
import sql.SqlDatabase;

public final class MessagesDatabaseMigrations {
  public static final SchemaMigration MIGRATION_8_9 = new SchemaMigration(8, 9)
  {
    @Override
    public final void migrate(SqlDatabase database)
    {
      database.execute("ALTER TABLE MessageEntity  ADD COLUMN isDownloadFailed INTEGER NOT NULL DEFAULT 0");
    }
  };
}
