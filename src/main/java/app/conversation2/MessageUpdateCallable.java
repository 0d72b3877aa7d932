package app.conversation2;

import app.chat.model.Message2;

import java.util.concurrent.Callable;

public final class MessageUpdateCallable implements Callable {
    public final MessageDaoImpl dao;
    public final Message2 message;

    public MessageUpdateCallable(MessageDaoImpl messageDaoImpl, Message2 message) {
        this.dao = messageDaoImpl;
        this.message = message;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
            // The int from e() is boxed so the Callable can return it. p() follows only a normal
            // return; k() always runs.
            int handleMultiple = this.dao.messageUpdate.e(this.message);
            this.dao.database.p();
            return Integer.valueOf(handleMultiple);
        } finally {
            this.dao.database.k();
        }
    }
}
