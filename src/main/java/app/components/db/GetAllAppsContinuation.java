/*
 * Holds the paused state of the repository's getAllApps call; on resumption it records the
 * incoming result and calls getAllApps again, passing itself.
 */
package app.components.db;

import com.evbetro.common.data.databases.apps.AppComponentRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.common.data.databases.apps.AppComponentRepository", f = "AppComponentRepository.kt", l = {48}, m = "getAllApps")
public final class GetAllAppsContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final AppComponentRepository repository;

    public GetAllAppsContinuation(AppComponentRepository appComponentRepository, Continuation<? super GetAllAppsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = appComponentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the lower bits stay as they were, so a state of 0 becomes
        // Integer.MIN_VALUE.
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getAllApps(this);
    }
}
