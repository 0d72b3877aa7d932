/*
 * Holds the suspended state of SingleProcessDataStore.handleUpdate between resumptions. The L$
 * fields keep values that must outlive a suspension, result receives the value delivered on
 * resume, and label records where execution continues. invokeSuspend stores the result, flags
 * label and calls handleUpdate again with this object, passing null for the other argument.
 */
package app.datastore.core;

import app.coroutines.UpdateResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = {276, 281, 284}, m = "handleUpdate")
public final class HandleUpdateContinuation extends ContinuationImpl {
    public Object L$0;
    public SingleProcessDataStore L$1;
    public UpdateResult L$2;
    public Object result;
    public int label;
    public final SingleProcessDataStore<Object> owner;

    public HandleUpdateContinuation(SingleProcessDataStore<Object> owner2, Continuation<? super HandleUpdateContinuation> $completion) {
        super((Continuation) $completion);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting only the sign bit leaves the lower bits of label, which hold the resume point,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return SingleProcessDataStore.handleUpdate(this.owner, null, this);
    }
}
