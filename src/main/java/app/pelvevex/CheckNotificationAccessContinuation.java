/*
 * Keeps the suspended state of PelveVexContainer.checkNotificationAccessInteraction across a
 * suspension. On resume it records the incoming result, flags labelState and calls the interaction
 * again with itself, so the method can continue from its saved step.
 */
package app.pelvevex;

import com.daldatia.ui.main.common.pelvevex.PelveVexContainer;

import coroutines.Continuation;
import coroutinesjvm.ContinuationImpl;
import coroutinesjvm.DebugMetadata;

@DebugMetadata(c = "com.daldatia.ui.main.common.pelvevex.PelveVexContainer", f = "PelveVexContainer.kt", l = {162}, m = "checkNotificationAccessInteraction")
public final class CheckNotificationAccessContinuation extends ContinuationImpl {
    public final PelveVexContainer container;
    public int labelState;
    public PelveVexContainer promptsContainer;
    public Object result;

    public CheckNotificationAccessContinuation(PelveVexContainer pelveVexContainer, Continuation<? super CheckNotificationAccessContinuation> $completion) {
        super((Continuation) $completion);
        this.container = pelveVexContainer;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets the top bit as a resume marker and leaves the low bits, which hold the step,
        // untouched.
        this.labelState |= Integer.MIN_VALUE;
        return PelveVexContainer.checkNotificationAccessInteraction(this.container, this);
    }
}
