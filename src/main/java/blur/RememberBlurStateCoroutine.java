/*
 * Coroutine body that copies a bitmap, window bounds and a packed long into a BlurState, derives
 * visibility from that long, and finishes without suspending. blurBounds and contentBounds are
 * left untouched. invoke() copies the instance via create() and runs the copy's body at once.
 */
package blur;

import functions.Function2;

import coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.Rect;

import graphics.Color2;

import stdlib.ResultKt;
import stdlib.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

@DebugMetadata(c = "com.evbetro.root2.blur.ModifiersKt$rememberBlurState$1", f = "Modifiers.kt", l = {}, m = "invokeSuspend")
public final class RememberBlurStateCoroutine extends SuspendLambda implements Function2 {
    public final BlurState $state;
    public final Bitmap $bitmap;
    public final Rect $bounds;
    // A packed long that is wrapped in a Color2 before it is stored in radius.
    public final long $radius;

    public RememberBlurStateCoroutine(BlurState blurState, Bitmap bitmap, Rect rect, long j, Continuation2<? super RememberBlurStateCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.$state = blurState;
        this.$bitmap = bitmap;
        this.$bounds = rect;
        this.$radius = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$state.bitmap.setValue(this.$bitmap);
        // A null bounds argument becomes an empty Rect, so windowBounds never holds null after
        // this write.
        this.$state.windowBounds.setValue(this.$bounds != null ? this.$bounds : new Rect());
        this.$state.radius.setValue(new Color2(this.$radius));
        // visible becomes false only when the long's alpha is exactly 1.0; an alpha of 0.5, for
        // example, gives true.
        this.$state.visible.setValue(!(Color2.alpha(this.$radius) == 1.0f));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new RememberBlurStateCoroutine(this.$state, this.$bitmap, this.$bounds, this.$radius, (Continuation2) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RememberBlurStateCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
