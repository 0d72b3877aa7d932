package app.components.db;

import com.evbetro.common.data.databases.apps.AppComponentRepository;

import java.util.Iterator;

import wj.d_2;
import yj.c_2;
import yj.e_2;

/**
 * This object carries the state of deleteApplications between suspensions, and it holds repository
 * and iterator fields.
 */
@e_2(c = "com.evbetro.common.data.databases.apps.AppComponentRepository", f = "AppComponentRepository.kt", l = {115}, m = "deleteApplications")
public final class DeleteApplicationsContinuation extends c_2 {
    public AppComponentRepository savedRepository;
    public Iterator iterator;
    public Object result;
    public int resumeState;
    public final AppComponentRepository repository;

    public DeleteApplicationsContinuation(AppComponentRepository appComponentRepository, d_2<? super DeleteApplicationsContinuation> continuation) {
        super((d_2) continuation);
        this.repository = appComponentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits. For example,
        // state 1 becomes 0x80000001, so the resume point survives the flag.
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.deleteApplications(null, this);
    }
}
