/*
 * Holds the suspended state of SingleProcessDataStore.transformAndWrite between resumptions. L$0
 * to L$2 keep the store and the values that must outlive a suspension, result receives the resumed
 * value and label the resume point. invokeSuspend records both, flags label and calls
 * transformAndWrite on the owning store again with this continuation and null arguments.
 */
package app.datastore.core;

import java.util.LinkedHashSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = {402, 410}, m = "transformAndWrite")
public final class TransformAndWriteContinuation extends ContinuationImpl {
    public SingleProcessDataStore L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final SingleProcessDataStore owner;

    public TransformAndWriteContinuation(SingleProcessDataStore owner2, Continuation $completion) {
        super($completion);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting only the sign bit leaves the lower bits of label, which hold the resume point,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        LinkedHashSet activeFiles = SingleProcessDataStore.activeFiles;
        return this.owner.transformAndWrite(null, this, null);
    }
}
