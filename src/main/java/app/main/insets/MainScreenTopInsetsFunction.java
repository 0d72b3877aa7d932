/*
 * Packs four integer values into one MainScreenTopInsets for a four-input Flow combine, so
 * subscribers receive all the main-screen top measurements together. invoke unboxes them, hands
 * them to a fresh instance and runs its body at once.
 */
package app.main.insets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

@DebugMetadata(c = "com.evbetro.kotlintree.ui.common.TreeInsetsManager$mainScreenTopInsets$1", f = "TreeInsetsManager.kt", l = {}, m = "invokeSuspend")
public final class MainScreenTopInsetsFunction extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;

    public MainScreenTopInsetsFunction(int $super_call_param$1, Continuation $completion) {
        super($super_call_param$1, $completion);
    }

    @Override
    public Object invoke(Object topInset, Object headerViewHeight, Object pinnedConversationsViewHeight, Object multipleSelectionHeight, Object $completion) {
        int top = ((Number) topInset).intValue();
        int header = ((Number) headerViewHeight).intValue();
        int pinned = ((Number) pinnedConversationsViewHeight).intValue();
        int selection = ((Number) multipleSelectionHeight).intValue();
        // Arity 5 covers the four values plus the continuation; using a new instance leaves the
        // template shared by the flow untouched.
        MainScreenTopInsetsFunction $fun$create$0 = new MainScreenTopInsetsFunction(5, (Continuation) $completion);
        $fun$create$0.I$0 = top;
        $fun$create$0.I$1 = header;
        $fun$create$0.I$2 = pinned;
        $fun$create$0.I$3 = selection;
        return $fun$create$0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only when a failed Result is passed; invoke always passes Unit,
        // so this path returns normally.
        ResultKt.throwOnFailure($result);
        int topInset = this.I$0;
        int headerViewHeight = this.I$1;
        int pinnedConversationsViewHeight = this.I$2;
        int multipleSelectionHeight = this.I$3;
        // Values keep their order: topInset 24, header 56, pinned 0 and selection 0 give
        // MainScreenTopInsets(24, 56, 0, 0).
        return new TreeInsetsManager.MainScreenTopInsets(topInset, headerViewHeight, pinnedConversationsViewHeight, multipleSelectionHeight);
    }
}
