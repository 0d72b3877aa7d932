package app.conversation2;

import app.chat.model.MessageLabel;

public final class PersonUpdate extends h2.h_2 {
    public PersonUpdate(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Nine placeholders: the eight SET values in the insert's column order, then personId for
        // the WHERE.
        return "UPDATE OR ABORT `persons` SET `personId` = ?,`uri` = ?,`key` = ?,`name` = ?,`packageName` = ?,`bot` = ?,`important` = ?,`photoUri` = ? WHERE `personId` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object entity) {
        MessageLabel person = (MessageLabel) entity;
        Long personId = person.personId;
        if (personId == null) {
            statement.I0(1);
        } else {
            statement.t0(1, personId.longValue());
        }
        String uri = person.uri;
        if (uri == null) {
            statement.I0(2);
        } else {
            statement.e0(2, uri);
        }
        String key = person.key;
        if (key == null) {
            statement.I0(3);
        } else {
            statement.e0(3, key);
        }
        String name = person.name;
        if (name == null) {
            statement.I0(4);
        } else {
            statement.e0(4, name);
        }
        String packageName = person.packageName;
        if (packageName == null) {
            statement.I0(5);
        } else {
            statement.e0(5, packageName);
        }
        statement.t0(6, person.bot ? 1L : 0L);
        statement.t0(7, person.important ? 1L : 0L);
        String photoUri = person.photoUri;
        if (photoUri == null) {
            statement.I0(8);
        } else {
            statement.e0(8, photoUri);
        }
        // WHERE clause key
        Long wherePersonId = person.personId;
        // Bound from the same field as index 1, so personId is matched and rewritten with one
        // value. Under SQL, personId = NULL matches no row.
        if (wherePersonId == null) {
            statement.I0(9);
        } else {
            statement.t0(9, wherePersonId.longValue());
        }
    }
}
