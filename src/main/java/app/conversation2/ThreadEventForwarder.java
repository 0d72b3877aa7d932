package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes each argument to MessageDao.doInsertThreadEvent and returns Unit.
 */
public final class ThreadEventForwarder implements Function1 {
    public final MessageDao dao;

    public ThreadEventForwarder(MessageDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument of any other type throws ClassCastException.
        u.l_2 event = (u.l_2) o;
        this.dao.doInsertThreadEvent(event);
        return Unit.INSTANCE;
    }
}
