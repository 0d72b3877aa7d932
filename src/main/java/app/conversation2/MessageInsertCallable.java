package app.conversation2;

import app.chat.model.Message2;

import java.util.concurrent.Callable;

public final class MessageInsertCallable implements Callable {
    public final MessageDaoImpl dao;
    public final Message2 message;

    public MessageInsertCallable(MessageDaoImpl messageDaoImpl, Message2 message) {
        this.dao = messageDaoImpl;
        this.message = message;
    }

    @Override
    public final Object call() throws Exception {
        // p() is reached only when i() returns without throwing; k() in the finally runs either
        // way.
        this.dao.database.c();
        try {
            Long insertAndReturnId = this.dao.messageInsertion.i(this.message);
            this.dao.database.p();
            return insertAndReturnId;
        } finally {
            this.dao.database.k();
        }
    }
}
