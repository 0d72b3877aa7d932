package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MessagesDatabaseMigrations {
  public static final Migration MIGRATION_8_9 = new Migration(8, 9)
  {
    @Override
    public final void migrate(SupportSQLiteDatabase database)
    {
      database.execSQL("ALTER TABLE MessageEntity  ADD COLUMN isDownloadFailed INTEGER NOT NULL DEFAULT 0");
    }
  };
}
