/*
 * Adapts MessageDaoImpl.fillPersons to a Kotlin Function1: invoke casts its argument to a
 * LongSparseArray, passes it on and returns Unit.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThreadEventForwarder implements Function1 {
    public final MessageDaoImpl dao;

    public ThreadEventForwarder(MessageDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object o) {
        androidx.collection.LongSparseArray event = (androidx.collection.LongSparseArray) o;
        this.dao.fillPersons(event);
        return Unit.INSTANCE;
    }
}
