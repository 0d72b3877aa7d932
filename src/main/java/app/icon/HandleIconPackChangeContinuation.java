/*
 * Continuation for IconManager.handleIconPackChange. Each resume stores the incoming result, flags
 * state and calls the method again with this object, so the method goes on from the step kept in
 * state.
 */
package app.icon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconManager", f = "IconManager.kt", l = {344, 348, 349}, m = "handleIconPackChange")
public final class HandleIconPackChangeContinuation extends ContinuationImpl {
    public final IconManager manager;
    public Object result;
    public int state;

    public HandleIconPackChangeContinuation(IconManager iconManager, Continuation<? super HandleIconPackChangeContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = iconManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the step in the low bits while it sets the top bit. Doing it twice gives the
        // same value.
        this.state |= Integer.MIN_VALUE;
        return IconManager.handleIconPackChange(this.manager, null, this);
    }
}
