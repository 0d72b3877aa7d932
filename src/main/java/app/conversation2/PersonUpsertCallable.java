package app.conversation2;

import app.chat.model.MessageLabel;

import java.util.concurrent.Callable;

public final class PersonUpsertCallable implements Callable {
    public final PersonDao dao;
    public final MessageLabel person;

    public PersonUpsertCallable(PersonDao personDao, MessageLabel messageLabel) {
        this.dao = personDao;
        this.person = messageLabel;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
            // Runs only personInsertion, whose INSERT OR ABORT never updates a clashing row. p()
            // follows only a normal return; k() always runs.
            Long insertAndReturnId = this.dao.personInsertion.i(this.person);
            this.dao.database.p();
            return insertAndReturnId;
        } finally {
            this.dao.database.k();
        }
    }
}
