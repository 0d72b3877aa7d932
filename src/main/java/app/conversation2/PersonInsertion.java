/*
 * Writes a PersonEntity as a new persons row. createQuery gives the INSERT, and bind fills its
 * eight placeholders from the entity's getters, with null fields as SQL NULL and the two flags as
 * 1 or 0.
 */
package app.conversation2;

import app.chat.model.PersonEntity;

public final class PersonInsertion extends androidx.room.EntityInsertionAdapter {
    public PersonInsertion(androidx.room.RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail with an exception instead of overwriting the
        // existing row.
        return "INSERT OR ABORT INTO `persons` (`personId`,`uri`,`key`,`name`,`packageName`,`bot`,`important`,`photoUri`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Indexes 1 to 8 follow the INSERT's column list, which is the same order fillPersons
        // reads the columns back in.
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
        // bot and important are stored as integers, and fillPersons reads any non-zero value as
        // true.
        statement.bindLong(6, person.getBot() ? 1L : 0L);
        statement.bindLong(7, person.getImportant() ? 1L : 0L);
        String photoUri = person.getPhotoUri();
        if (photoUri == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, photoUri);
        }
    }
}
