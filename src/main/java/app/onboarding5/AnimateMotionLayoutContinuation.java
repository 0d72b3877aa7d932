/*
 * Continuation for the suspending animateMotionLayout call of StepOnboardingSetup. It keeps the
 * call's state in label, lastResult and owner between resumptions. When resumed, it stores the
 * value it received and calls animateMotionLayout again with itself.
 */
package app.onboarding5;

import com.daldatia.ui.onboarding.setup.StepOnboardingSetup;

import wj.Continuation;

import yj.ContinuationImpl;
import yj.DebugMetadata;

@DebugMetadata(c = "com.daldatia.ui.onboarding.setup.StepOnboardingSetup", f = "StepOnboardingSetup.kt", l = {133}, m = "animateMotionLayout")
public final class AnimateMotionLayoutContinuation extends ContinuationImpl {
    public StepOnboardingSetup owner;
    public Object lastResult;
    public int label;
    public final StepOnboardingSetup result;

    public AnimateMotionLayoutContinuation(StepOnboardingSetup stepOnboardingSetup, Continuation<? super AnimateMotionLayoutContinuation> continuation) {
        super((Continuation) continuation);
        this.result = stepOnboardingSetup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Sets the top bit of label before re-entering and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return StepOnboardingSetup.animateMotionLayout(this.result, this);
    }
}
