/*
 * Continuation object that keeps the local state of IconManager.getCustomDrawable across its
 * suspension points. On each resume it stores the incoming result, flags state and calls
 * getCustomDrawable again with itself as the continuation.
 */
package app.icon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconManager", f = "IconManager.kt", l = {367, 375}, m = "getCustomDrawable")
public final class GetCustomDrawableContinuation extends ContinuationImpl {
    public boolean allowFallback;
    public Object cachedIcon;
    public boolean fromCache;
    public final IconManager manager;
    public Object packName;
    public String name;
    // Resume point in the low bits. invokeSuspend sets the top bit.
    public int state;
    public boolean useCustom;
    // Value or failure the suspension resumed with, saved before re-entry.
    public Object lastResult;

    public GetCustomDrawableContinuation(IconManager iconManager, Continuation<? super GetCustomDrawableContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = iconManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // OR-ing Integer.MIN_VALUE sets the top bit and leaves the resume point in the low bits
        // intact.
        this.state |= Integer.MIN_VALUE;
        return IconManager.getCustomDrawable(this.manager, null, false, null, false, false, this);
    }
}
