/*
 * Reports a fixed visibility flag to a callback and, when the flag is true, then calls a dismiss
 * callback, all in one coroutine step that never suspends. The flag is captured when the effect is
 * built, so a new value needs a new instance; create carries the same two callbacks and the flag
 * into that copy.
 */
package app.prisaza;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PinnedThirdPartyWidgetKt$PinnedThirdPartyWidget$1$1", f = "PinnedThirdPartyWidget.kt", l = {}, m = "invokeSuspend")
public final class PinnedThirdPartyWidgetEffect extends SuspendLambda implements Function2 {
    public final Function1<Boolean, Unit> onChange;

    public final boolean isVisible;

    public final Function0<Unit> onDismiss;

    // Only the concrete callback types are accepted here, although the fields hold them as plain
    // Function1 and Function0.
    public PinnedThirdPartyWidgetEffect(WidgetVisibilityCallback function1, boolean z, WidgetDismissCallback function0, Continuation continuation) {
        super(2, continuation);
        this.onChange = function1;
        this.isVisible = z;
        this.onDismiss = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // These casts succeed because the constructor, the only place the fields are set, accepts
        // only these types.
        WidgetVisibilityCallback onChange = (WidgetVisibilityCallback) this.onChange;
        WidgetDismissCallback onDismiss = (WidgetDismissCallback) this.onDismiss;
        return (Continuation<Unit>) (Continuation) new PinnedThirdPartyWidgetEffect(onChange, isVisible, onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinnedThirdPartyWidgetEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean visible = isVisible;

        onChange.invoke(visible);
        // onChange always runs first. The dismiss callback follows it only when the flag is true;
        // with false the step ends after onChange.
        if (visible) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
