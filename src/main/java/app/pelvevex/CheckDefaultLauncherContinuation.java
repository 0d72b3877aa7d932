/*
 * Keeps the suspended state of PelveVexContainer.checkDefaultLauncherInteraction so that the check
 * can carry on after a suspension. When it is resumed, it stores the incoming result, marks
 * labelState and calls the check again, passing itself.
 */
package app.pelvevex;

import com.daldatia.ui.main.common.pelvevex.PelveVexContainer;

import coroutines.Continuation;
import coroutinesjvm.ContinuationImpl;
import coroutinesjvm.DebugMetadata;

@DebugMetadata(c = "com.daldatia.ui.main.common.pelvevex.PelveVexContainer", f = "PelveVexContainer.kt", l = {154}, m = "checkDefaultLauncherInteraction")
public final class CheckDefaultLauncherContinuation extends ContinuationImpl {
    public final PelveVexContainer container;
    public int labelState;
    public PelveVexContainer promptsContainer;
    public Object result;

    public CheckDefaultLauncherContinuation(PelveVexContainer pelveVexContainer, Continuation<? super CheckDefaultLauncherContinuation> $completion) {
        super((Continuation) $completion);
        this.container = pelveVexContainer;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets the top bit of labelState as a resume marker; the lower bits still hold the step
        // the check had reached.
        this.labelState |= Integer.MIN_VALUE;
        return PelveVexContainer.checkDefaultLauncherInteraction(this.container, this);
    }
}
