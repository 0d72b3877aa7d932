/*
 * Renders a scrim bitmap the size of the container with a transparent rounded hole over the
 * context menu's bounds, and publishes it to a Compose state. It runs as one coroutine step that
 * never suspends. The bounds are read from the container state at run time, while the size, corner
 * radius and colour are fixed when the effect is built; create carries all of them into the copy.
 */
package contextmenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.design.system.contextmenu.ContextMenuContainerKt$ContextMenuContainer$1$1$1", f = "ContextMenuContainer.kt", l = {}, m = "invokeSuspend")
public final class ContextMenuBackgroundBitmap extends SuspendLambda implements Function2<Object, Object, Object> {

    // The menu bounds come from getBounds on each run, so the hole follows the bounds current at
    // that moment.
    public final ContextMenuItems containerState;
    public final float cornerRadius;
    public final int width;
    public final int height;
    public final int scrimArgb;
    public final MutableState<Bitmap> bitmapState;


    // The argument order puts cornerRadius after width and height, unlike the field order; create
    // follows the constructor order.
    public ContextMenuBackgroundBitmap(
            ContextMenuItems containerState,
            int width,
            int height,
            float cornerRadius,
            int scrimArgb,
            MutableState<Bitmap> bitmapState,
            Continuation<? super ContextMenuBackgroundBitmap> continuation
    ) {
        super(2, (Continuation) continuation);
        this.containerState = containerState;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.scrimArgb = scrimArgb;
        this.bitmapState = bitmapState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContextMenuBackgroundBitmap(
                containerState,
                width,
                height,
                cornerRadius,
                scrimArgb,
                bitmapState,
                (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContextMenuBackgroundBitmap) (Object) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Rect bounds = containerState.getBounds();
        // The Compose Rect is converted to an android RectF so Canvas can draw it, keeping the
        // same left, top, right and bottom values in bitmap coordinates.
        RectF rectF = new RectF(
                bounds.getLeft(),
                bounds.getTop(),
                bounds.getRight(),
                bounds.getBottom()
        );
        int measuredWidth = width;
        int measuredHeight = height;
        // Bitmap.createBitmap throws if the width or height is zero or negative, so the caller
        // must supply a measured size.
        Bitmap createBitmap = Bitmap.createBitmap(
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(createBitmap);
        Paint paintClear = new Paint();
        paintClear.setColor(Color.TRANSPARENT);
        // With CLEAR the paint's colour has no effect: any shape drawn with this paint resets the
        // pixels under it to fully transparent.
        paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Paint paintScrim = new Paint();
        paintScrim.setColor(scrimArgb);
        // setAlpha runs after setColor, so it replaces whatever alpha scrimArgb carries; 178 of
        // 255 is about 70% opacity.
        paintScrim.setAlpha(178);

        // The new bitmap is cleared first, then the scrim is laid over its whole area.
        canvas.drawRect(0.0f, 0.0f, measuredWidth, measuredHeight, paintClear);
        canvas.drawRect(0.0f, 0.0f, measuredWidth, measuredHeight, paintScrim);

        // Cut the menu's rounded bounds out of the scrim
        float f = cornerRadius;
        // This must come after the scrim draw, since drawing the scrim later would cover the hole
        // again. The same radius is used on both axes.
        canvas.drawRoundRect(rectF, f, f, paintClear);


        // A new bitmap is built and stored on every run, replacing the one the state held before.
        bitmapState.setValue(createBitmap);
        return Unit.INSTANCE;
    }
}
