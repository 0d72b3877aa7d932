/*
 * Sums two integer heights for a two-input Flow combine; TreeInsetsManager passes bottomInset and
 * selectionMenuHeight into it even though the parameters carry pinned and selection names.
 */
package app.main.insets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.evbetro.kotlintree.ui.common.TreeInsetsManager$bottomInsetWithSelectionMenu$1", f = "TreeInsetsManager.kt", l = {}, m = "invokeSuspend")
public final class BottomInsetWithSelectionFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int I$0;
    public int I$1;

    public BottomInsetWithSelectionFunction(int $super_call_param$1, Continuation $completion) {
        super($super_call_param$1, $completion);
    }

    @Override
    public Object invoke(Object pinnedConversationsViewHeight, Object multipleSelectionHeight, Object $completion) {
        // Each argument must be a Number, which the Integer state flows supply; anything else
        // throws ClassCastException.
        int pinnedHeight = ((Number) pinnedConversationsViewHeight).intValue();
        int selectionHeight = ((Number) multipleSelectionHeight).intValue();
        // Copies the two values into a fresh instance instead of this one, so the shared template
        // never holds per-call state.
        BottomInsetWithSelectionFunction $fun$create$0 = new BottomInsetWithSelectionFunction(3, (Continuation) $completion);
        $fun$create$0.I$0 = pinnedHeight;
        $fun$create$0.I$1 = selectionHeight;
        return $fun$create$0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        int pinnedConversationsViewHeight = this.I$0;
        int multipleSelectionHeight = this.I$1;
        // Returns immediately without suspending: a bottom inset of 96 and a menu height of 0 give
        // 96, and the menu opening at 56 makes it 152.
        return new Integer(pinnedConversationsViewHeight + multipleSelectionHeight);
    }
}
