/*
 * Writes a PersonEntity over the persons row that has the same personId, setting all eight columns
 * from the entity. bind fills the eight SET values in column order, then the WHERE key at index 9.
 */
package app.conversation2;

import app.chat.model.PersonEntity;

public final class PersonUpdate extends androidx.room.EntityDeletionOrUpdateAdapter {
    public PersonUpdate(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // personId appears in both SET and WHERE and is bound from the same getter, so the row
        // keeps its id.
        return "UPDATE OR ABORT `persons` SET `personId` = ?,`uri` = ?,`key` = ?,`name` = ?,`packageName` = ?,`bot` = ?,`important` = ?,`photoUri` = ? WHERE `personId` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        PersonEntity person = (PersonEntity) entity;
        Long personId = person.getPersonId();
        if (personId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, personId.longValue());
        }
        String uri = person.getUri();
        if (uri == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uri);
        }
        String key = person.getKey();
        if (key == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, key);
        }
        String name = person.getName();
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String packageName = person.getPackageName();
        if (packageName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, packageName);
        }
        // The two flags are stored as integers, 1 for true and 0 for false.
        statement.bindLong(6, person.getBot() ? 1L : 0L);
        statement.bindLong(7, person.getImportant() ? 1L : 0L);
        String photoUri = person.getPhotoUri();
        if (photoUri == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, photoUri);
        }
        // WHERE clause key
        Long wherePersonId = person.getPersonId();
        // A null id binds NULL to "personId = ?", which matches no row in SQL, so the update
        // changes 0 rows.
        if (wherePersonId == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, wherePersonId.longValue());
        }
    }
}
