/*
 * Inserts one person through the PersonDao's personInsertion inside a transaction and returns the
 * new row id as a Long. No update path is taken, so a conflict makes INSERT OR ABORT throw and the
 * transaction roll back.
 */
package app.conversation2;

import app.chat.model.PersonEntity;

import java.util.concurrent.Callable;

public final class PersonUpsertCallable implements Callable {
    public final PersonDao dao;
    public final PersonEntity person;

    public PersonUpsertCallable(PersonDao personDao, PersonEntity messageLabel) {
        this.dao = personDao;
        this.person = messageLabel;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            Long insertAndReturnId = this.dao.personInsertion.insertAndReturnId(this.person);
            this.dao.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
