package app.conversation2;

import app.chat.model.MessageLabel;

public final class PersonInsertion extends h2.h_2 {
    public PersonInsertion(h2.p_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String b() {
        // OR ABORT: a constraint clash fails the statement and undoes its changes. No existing row
        // is replaced.
        return "INSERT OR ABORT INTO `persons` (`personId`,`uri`,`key`,`name`,`packageName`,`bot`,`important`,`photoUri`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object entity) {
        // Indices 1 to 8 follow the column list in b().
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
        // bot and important become 1 or 0, since SQLite has no boolean type. fillPersons reads
        // them back as non-zero.
        statement.t0(6, person.bot ? 1L : 0L);
        statement.t0(7, person.important ? 1L : 0L);
        String photoUri = person.photoUri;
        if (photoUri == null) {
            statement.I0(8);
        } else {
            statement.e0(8, photoUri);
        }
    }
}
