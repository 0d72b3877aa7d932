/*
 * Keeps the state of a suspended AppSyncer handleChanges call between suspensions; invokeSuspend
 * saves the result and re-enters AppSyncer.accessHandleChanges with this object.
 */
package app.launcher.sync;

import java.util.ArrayList;

import ktcoroutines.Continuation2;
import ktcoroutinesimpl.ContinuationImpl;
import ktcoroutinesimpl.DebugMetadata;

@DebugMetadata(c = "com.evbetro.common.managers.launcher.domain.SyncApplications", f = "SyncApplications.kt", l = {67, 72, 73, 77}, m = "handleChanges")
public final class HandleChangesContinuation extends ContinuationImpl {

    public final AppSyncer sourceActions;
    public int continuationState;
    public ArrayList pendingChanges;
    public Object suspendResult;
    public AppSyncer cachedActions;

    public HandleChangesContinuation(AppSyncer appSyncer, Continuation2<? super HandleChangesContinuation> continuation) {
        super(continuation);
        this.sourceActions = appSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // Setting the sign bit marks this continuation as being resumed, so the re-entered call
        // can tell a resume from a fresh call while the low bits keep the state number.
        this.continuationState |= Integer.MIN_VALUE;
        return AppSyncer.accessHandleChanges(this.sourceActions, null, this);
    }
}
