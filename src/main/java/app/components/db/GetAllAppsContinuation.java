package app.components.db;

import com.evbetro.common.data.databases.apps.AppComponentRepository;

import wj.d_2;
import yj.c_2;
import yj.e_2;

/**
 * This object carries the state of getAllApps between suspensions.
 */
@e_2(c = "com.evbetro.common.data.databases.apps.AppComponentRepository", f = "AppComponentRepository.kt", l = {48}, m = "getAllApps")
public final class GetAllAppsContinuation extends c_2 {
    public Object result;
    public int resumeState;
    public final AppComponentRepository repository;

    public GetAllAppsContinuation(AppComponentRepository appComponentRepository, d_2<? super GetAllAppsContinuation> continuation) {
        super((d_2) continuation);
        this.repository = appComponentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the stored resume point stays intact. For example, 2 becomes
        // 0x80000002.
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.getAllApps(this);
    }
}
