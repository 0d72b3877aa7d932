package com.evbetro.bllocjavatree.data.databases.conversations;

public final class ConversationMigrations {
    public static final i2.b_2 migration14To15 = new i2.b_2(14, 15) {
        @Override
        public final void migrate(l2.b_2 database) {
            database.h("ALTER TABLE ConversationEntity "
                    + " ADD COLUMN infoVerified INTEGER NOT NULL DEFAULT 0");
        }
    };
	
    public static final i2.b_2 migration15To16 = new i2.b_2(15, 16) {
        @Override
        public final void migrate(l2.b_2 database) {
            database.h("ALTER TABLE ConversationEntity ADD COLUMN lastMessageSender TEXT");
            database.h("ALTER TABLE MergedEntity ADD COLUMN lastMessageSender TEXT");
        }
    };
    public static final i2.b_2 migration16To17 = new i2.b_2(16, 17) {
        @Override
        public final void migrate(l2.b_2 database) {
            database.h("ALTER TABLE ConversationEntity ADD COLUMN dismissTime INTEGER NOT NULL DEFAULT 0");
        }
    };
}
