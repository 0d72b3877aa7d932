/*
 * Holds the suspended state of the awaitDown function: its fields keep the saved coordinates, the
 * resume result and the step label, and invokeSuspend stores the result and calls awaitDown again
 * with this object.
 */
package app.compose.selection;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;
import layout.Coordinates;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {225}, m = "awaitDown")
public final class AwaitDownContinuation extends ContinuationImpl {

    public Coordinates layoutCoordinates;
    public Object result;
    public int label;

    public AwaitDownContinuation() {
        super(null);
        if (true) throw null;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the label's sign bit before re-entering awaitDown, and leaves the step bits below
        // it unchanged.
        this.label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.awaitDown(null, this);
    }

    public AwaitDownContinuation(Continuation completion) {
        super(completion);
    }
}
