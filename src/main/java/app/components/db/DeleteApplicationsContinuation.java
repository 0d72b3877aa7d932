/*
 * Holds the paused state of the repository's deleteApplications call: when resumed, it stores the
 * incoming result, flags its state and calls deleteApplications again with itself as the
 * continuation.
 */
package app.components.db;

import com.evbetro.common.data.databases.apps.AppComponentRepository;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.common.data.databases.apps.AppComponentRepository", f = "AppComponentRepository.kt", l = {115}, m = "deleteApplications")
public final class DeleteApplicationsContinuation extends ContinuationImpl {
    // savedRepository and iterator are not written anywhere in this class.
    public AppComponentRepository savedRepository;
    public Iterator iterator;
    public Object result;
    public int resumeState;
    public final AppComponentRepository repository;

    public DeleteApplicationsContinuation(AppComponentRepository appComponentRepository, Continuation<? super DeleteApplicationsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = appComponentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a state
        // of 1 becomes 0x80000001.
        this.resumeState |= Integer.MIN_VALUE;
        // The first argument goes in as null; this object is passed as the continuation.
        return this.repository.deleteApplications(null, this);
    }
}
