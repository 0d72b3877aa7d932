/*
 * Holds the suspended state of DataMigrationInitializer.Companion.runMigrations. L$0 and the
 * iterator in L$1 survive across suspensions, result takes the resumed value and label the resume
 * point. invokeSuspend records both and re-enters runMigrations with this object as its
 * continuation and null for the other arguments.
 */
package app.datastore.core;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.DataMigrationInitializer$Companion", f = "DataMigrationInitializer.kt", l = {42, 57}, m = "runMigrations")
public final class RunMigrationsContinuation<T> extends ContinuationImpl {
    public Serializable L$0;
    public Iterator L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DataMigrationInitializer.Companion.runMigrations(null, null, this);
    }

    public RunMigrationsContinuation(Continuation $completion) {
        super($completion);
    }
}
