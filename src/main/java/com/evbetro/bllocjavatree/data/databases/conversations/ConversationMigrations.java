/*
 * Room migrations that bring the conversations database from schema 14 to 17, one version step
 * each, by adding columns with ALTER TABLE.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

public final class ConversationMigrations {
    public static final androidx.room.migration.Migration migration14To15 = new androidx.room.migration.Migration(14, 15) {
        @Override
        public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // A NOT NULL column added to a table that already has rows needs a default, so every
            // existing conversation gets infoVerified 0.
            database.execSQL("ALTER TABLE ConversationEntity "
                    + " ADD COLUMN infoVerified INTEGER NOT NULL DEFAULT 0");
        }
    };
	
    public static final androidx.room.migration.Migration migration15To16 = new androidx.room.migration.Migration(15, 16) {
        @Override
        public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Both statements run in one migration, so ConversationEntity and MergedEntity gain
            // the nullable lastMessageSender column together; existing rows read NULL.
            database.execSQL("ALTER TABLE ConversationEntity ADD COLUMN lastMessageSender TEXT");
            database.execSQL("ALTER TABLE MergedEntity ADD COLUMN lastMessageSender TEXT");
        }
    };
    public static final androidx.room.migration.Migration migration16To17 = new androidx.room.migration.Migration(16, 17) {
        @Override
        public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // The default of 0 matches the entity's own starting dismissTime.
            database.execSQL("ALTER TABLE ConversationEntity ADD COLUMN dismissTime INTEGER NOT NULL DEFAULT 0");
        }
    };
}
