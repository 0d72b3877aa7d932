/*
 * Keeps the list state and a label for WidgetListCountEffect.scrollToBottom, and re-enters that
 * method passing null and itself.
 */
package app.widget.compose;

import app.clock.ScrollableListState;

@yj.e_2(f = "WidgetList.kt", l = {176, 177}, m = "invokeSuspend$scrollToBottom", c = "com.evbetro.root2.main.composables.WidgetListKt$WidgetList$4")
public final class ScrollToBottomContinuation extends yj.c_2 {

    public ScrollableListState listState;       // kept across suspension points

    public Object result;      // result passed into invokeSuspend

    public int label;                    // suspend label

    // Not usable; always fails.
    public ScrollToBottomContinuation() {
        super((wj.d_2) null);
        throw null;
    }

    public ScrollToBottomContinuation(wj.d_2 underlying) {
        super(underlying);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Sets only the sign bit; the label's lower 31 bits stay unchanged.
        this.label |= Integer.MIN_VALUE;

        return WidgetListCountEffect.scrollToBottom(null, this);
    }
}
